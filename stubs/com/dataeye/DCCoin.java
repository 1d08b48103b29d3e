// Stand-in for the DataEye analytics SDK (virtual coin events): its servers are not here, so each event is logged,
// one line a call.
package com.dataeye;

import android.util.Log;

public class DCCoin {
    private static final String TAG = "DCCoin";

    public static void setCoinNum(int total, String coinType) {
        Log.i(TAG, "setCoinNum " + total + " " + coinType);
    }

    public static void gain(String reason, String coinType, int gain, int left) {
        Log.i(TAG, "gain " + reason + " " + coinType + " " + gain + " " + left);
    }

    public static void gainInLevel(String reason, String coinType, int gain, int left, String levelId) {
        Log.i(TAG, "gainInLevel " + reason + " " + coinType + " " + gain + " " + left + " " + levelId);
    }

    public static void lost(String reason, String coinType, int lost, int left) {
        Log.i(TAG, "lost " + reason + " " + coinType + " " + lost + " " + left);
    }

    public static void lostInLevel(String reason, String coinType, int lost, int left, String levelId) {
        Log.i(TAG, "lostInLevel " + reason + " " + coinType + " " + lost + " " + left + " " + levelId);
    }
}
