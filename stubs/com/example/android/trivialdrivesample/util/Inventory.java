// Stand-in for Play billing's inventory: the purchases owned and not yet consumed, by SKU.
package com.example.android.trivialdrivesample.util;

import java.util.HashMap;
import java.util.Map;

public class Inventory {
    private final Map<String, Purchase> mPurchases;

    /**
     * Purchases only; the sample also stores SkuDetails.
     */
    Inventory(Map<String, Purchase> purchases) {
        mPurchases = new HashMap<String, Purchase>(purchases);
    }

    public Purchase getPurchase(String sku) {
        return mPurchases.get(sku);
    }
}
