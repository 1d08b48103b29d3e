// Stand-in for the coco sign-in SDK's callback: the SDK answers each request with a JSON string.
package com.coco.sdk;

public interface CCCallback {
    void onLoginCallback(String result);

    void onLogoutCallback(String result);

    void onCertCallback(String result);

    void onBindFacebookCallback(String result);
}
