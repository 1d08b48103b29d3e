// Stand-in for Facebook sign-in's access token: the user it signs in, and the current token.
package com.facebook;

public class AccessToken {

    private static AccessToken sCurrent = null;

    private final String mUserId;
    private final String mUserName;

    public AccessToken(String userId, String userName) {
        mUserId = userId;
        mUserName = userName;
    }

    public static AccessToken getCurrentAccessToken() {
        return sCurrent;
    }

    public static void setCurrentAccessToken(AccessToken token) {
        // Kept in memory only; the SDK also caches it.
        sCurrent = token;
    }

    String getUserId() {
        return mUserId;
    }

    String getUserName() {
        return mUserName;
    }
}
