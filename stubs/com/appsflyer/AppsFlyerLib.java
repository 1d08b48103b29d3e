// Stand-in for the AppsFlyer ad-attribution SDK: each call is logged, one line a call.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyerLib";
    private static final AppsFlyerLib sInstance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return sInstance;
    }

    public void startTracking(Application application, String devKey) {
        Log.i(TAG, "startTracking " + application.getPackageName() + " " + devKey);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        // Only logs, with keys sorted; the real SDK sends the event to AppsFlyer.
        Log.i(TAG, "trackEvent " + eventName + " " + new TreeMap<String, Object>(eventValues));
    }

    public void setCustomerUserId(String customerUserId) {
        Log.i(TAG, "setCustomerUserId " + customerUserId);
    }
}
