// Stand-in for the DataEye analytics SDK (real-money payments): its servers are not here, so each event is logged,
// one line a call.
package com.dataeye;

import android.util.Log;

public class DCVirtualCurrency {

    public static void paymentSuccess(String orderId, String iapId, double currencyAmount, String currencyType,
            String paymentType) {
        Log.i("DCVirtualCurrency", "paymentSuccess " + orderId + " " + iapId + " " + currencyAmount + " "
                + currencyType + " " + paymentType);
    }
}
