// Stand-in for Play billing's purchase: the SKU, the developer payload and the order id, with the
// purchase's JSON as the store would send it.
package com.example.android.trivialdrivesample.util;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    private final String mSku;
    private final String mOriginalJson;

    Purchase(String sku, String developerPayload, String orderId) {
        mSku = sku;
        try {
            // The store's JSON also carries packageName, purchaseState and purchaseToken, which
            // this one lacks.
            mOriginalJson = new JSONObject().put("orderId", orderId).put("productId", sku)
                    .put("purchaseTime", System.currentTimeMillis()).put("developerPayload", developerPayload)
                    .toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    String getSku() {
        return mSku;
    }

    public String getOriginalJson() {
        return mOriginalJson;
    }

    @Override
    public String toString() {
        return "PurchaseInfo:" + mOriginalJson;
    }
}
