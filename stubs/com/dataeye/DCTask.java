// Stand-in for the DataEye analytics SDK (task events): its servers are not here, so each event is logged,
// one line a call.
package com.dataeye;

import android.util.Log;

public class DCTask {
    private static final String TAG = "DCTask";

    public static void begin(String taskId, DCTaskType taskType) {
        Log.i(TAG, "begin " + taskId + " " + taskType);
    }

    public static void complete(String taskId) {
        Log.i(TAG, "complete " + taskId);
    }

    public static void fail(String taskId, String reason) {
        Log.i(TAG, "fail " + taskId + " " + reason);
    }
}
