// Stand-in for the DataEye analytics SDK (level events): its servers are not here, so each event is
// logged, one line a call.
package com.dataeye.plugin;

import android.util.Log;

public class DCLevels {
    private static final String TAG = "DCLevels";

    public static void begin(String levelId) {
        Log.i(TAG, "begin " + levelId);
    }

    public static void complete(String levelId) {
        Log.i(TAG, "complete " + levelId);
    }

    public static void fail(String levelId, String reason) {
        Log.i(TAG, "fail " + levelId + " " + reason);
    }
}
