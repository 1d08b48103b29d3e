// Stand-in for Play billing: no Play Store and no payment here. Setup succeeds; the store keeps the
// purchases made and not yet consumed for as long as the process lives. A purchase flow answers
// unpaid unless a test's own call to setPaying(true) has switched paying on.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class IabHelper {
    private static final String TAG = "IabHelper";

    public static final int IABHELPER_USER_CANCELLED = -1005;
    private static final int BILLING_RESPONSE_RESULT_ERROR = 6;

    private static final Map<String, Purchase> sOwned = new LinkedHashMap<String, Purchase>();
    private static boolean sPaying = false;
    private static int sOrderCount = 0;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public interface OnConsumeFinishedListener {
        void onConsumeFinished(Purchase purchase, IabResult result);
    }

    /** For tests only: switches paying on or off for every purchase flow after it. */
    public static void setPaying(boolean paying) {
        sPaying = paying;
    }

    public IabHelper(Context context, String base64PublicKey) {
        Log.i(TAG, "new IabHelper " + context.getPackageName());
    }

    public void enableDebugLogging(boolean enable) {
        Log.i(TAG, "enableDebugLogging " + enable);
    }

    public void startSetup(OnIabSetupFinishedListener listener) {
        Log.i(TAG, "startSetup");
        // Answers at once, before startSetup returns; the sample helper binds the billing service
        // and answers later.
        listener.onIabSetupFinished(new IabResult(0, "Setup successful."));
    }

    public void queryInventoryAsync(boolean querySkuDetails, QueryInventoryFinishedListener listener) {
        Log.i(TAG, "queryInventoryAsync owned=" + sOwned.keySet());
        listener.onQueryInventoryFinished(new IabResult(0, "Inventory refresh successful."), new Inventory(sOwned));
    }

    public void launchPurchaseFlow(Activity activity, String sku, int requestCode,
            OnIabPurchaseFinishedListener listener, String developerPayload) {
        if (!sPaying) {
            Log.i(TAG, "launchPurchaseFlow " + sku + " " + developerPayload + " unpaid");
            // Answers error 6 at once, inside this call; with Play the answer comes later, through
            // handleActivityResult after the purchase screen.
            listener.onIabPurchaseFinished(new IabResult(BILLING_RESPONSE_RESULT_ERROR, "Payment not made"), null);
            return;
        }
        sOrderCount++;
        Purchase purchase = new Purchase(sku, developerPayload, "GPA.0000-0000-0000-" + sOrderCount);
        sOwned.put(sku, purchase);
        Log.i(TAG, "launchPurchaseFlow " + sku + " " + developerPayload + " paid " + purchase);
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
    }

    public void consumeAsync(Purchase purchase, OnConsumeFinishedListener listener) {
        // Drops the purchase by SKU and answers at once; the sample consumes by purchase token on
        // a background thread.
        sOwned.remove(purchase.getSku());
        Log.i(TAG, "consumeAsync " + purchase);
        listener.onConsumeFinished(purchase, new IabResult(0, "Successful consume of sku " + purchase.getSku()));
    }

    /** No purchase screen here, so no activity result is the helper's. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "handleActivityResult " + requestCode + " " + resultCode);
        return false;
    }

    public void dispose() {
        Log.i(TAG, "dispose");
    }
}
