// Stand-in for the DataEye analytics SDK (item events): its servers are not here, so each event is logged,
// one line a call.
package com.dataeye;

import android.util.Log;

public class DCItem {
    private static final String TAG = "DCItem";

    public static void buy(String itemId, String itemType, int itemCount, long virtualCurrency,
            String currencyType, String consumePoint) {
        Log.i(TAG, "buy " + itemId + " " + itemType + " " + itemCount + " " + virtualCurrency + " " + currencyType
                + " " + consumePoint);
    }

    public static void buyInLevel(String itemId, String itemType, int itemCount, long virtualCurrency,
            String currencyType, String consumePoint, String levelId) {
        Log.i(TAG, "buyInLevel " + itemId + " " + itemType + " " + itemCount + " " + virtualCurrency + " "
                + currencyType + " " + consumePoint + " " + levelId);
    }

    public static void get(String itemId, String itemType, int itemCount, String reason) {
        Log.i(TAG, "get " + itemId + " " + itemType + " " + itemCount + " " + reason);
    }

    public static void getInLevel(String itemId, String itemType, int itemCount, String reason, String levelId) {
        Log.i(TAG, "getInLevel " + itemId + " " + itemType + " " + itemCount + " " + reason + " " + levelId);
    }

    public static void consume(String itemId, String itemType, int itemCount, String reason) {
        Log.i(TAG, "consume " + itemId + " " + itemType + " " + itemCount + " " + reason);
    }

    public static void consumeInLevel(String itemId, String itemType, int itemCount, String reason,
            String levelId) {
        Log.i(TAG, "consumeInLevel " + itemId + " " + itemType + " " + itemCount + " " + reason + " " + levelId);
    }
}
