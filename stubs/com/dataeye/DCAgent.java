// Stand-in for the DataEye analytics SDK (its start, exit and error reports): its servers are not here, so each event is logged,
// one line a call.
package com.dataeye;

import android.content.Context;
import android.util.Log;

public class DCAgent {
    private static final String TAG = "DCAgent";

    public static void initConfig(Context context, String appId, String channelId) {
        Log.i(TAG, "initConfig " + context.getPackageName() + " " + appId + " " + channelId);
    }

    public static void onKillProcessOrExit() {
        Log.i(TAG, "onKillProcessOrExit");
    }

    public static void reportError(String title, String error) {
        Log.i(TAG, "reportError " + title + " " + error);
    }
}
