// Stand-in for the coco analytics SDK's payment events: each is logged, one line a call.
package com.coco.analyse.game;

import android.util.Log;

public class CCPayment {
    private static final String TAG = "CCPayment";

    public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType,
            double virtualCurrencyAmount, String paymentType) {
        Log.i(TAG, "onChargeRequest " + orderId + " " + iapId + " " + currencyAmount + " " + currencyType + " "
                + virtualCurrencyAmount + " " + paymentType);
    }

    public static void onChargeSuccess(String orderId) {
        Log.i(TAG, "onChargeSuccess " + orderId);
    }

    public static void onChargeFailed(String orderId, String reason) {
        Log.i(TAG, "onChargeFailed " + orderId + " " + reason);
    }
}
