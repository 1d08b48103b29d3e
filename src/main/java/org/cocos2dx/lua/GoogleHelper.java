/*
 * Wraps Google Play in-app billing through IabHelper. initPlayBilling builds the helper and starts
 * setup asynchronously. When setup succeeds, it marks the helper ready and queries owned items, so
 * a leftover purchase from the SKU list gets consumed. payPlayBilling starts a purchase only after
 * setup has finished, and successful purchases are consumed before SDKHelper.onPayComplete is
 * called. The activity must forward its results to onActivityResult so the purchase flow can
 * finish. releasePlayBilling nulls mHelper, and every listener checks for that so late callbacks
 * stop early.
 */
package org.cocos2dx.lua;

import android.app.AlertDialog;
import android.content.Intent;
import android.util.Log;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Inventory;
import com.example.android.trivialdrivesample.util.Purchase;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class GoogleHelper {

    private final static String TAG = "GooglePlay";
    private final static String base64EncodedPublicKey = "YOUR_BASE64_ENCODED_PUBLIC_KEY";
    /**
     * Only these product ids are checked for owned purchases after setup. Their order decides
     * which one is consumed first, because the inventory loop stops at the first match.
     */
    private final static String[] SKUS = { "com.swordandlord.ww.m.iap.tier1",
            "com.swordandlord.ww.m.iap.tier5", "com.swordandlord.ww.m.iap.tier10", "com.swordandlord.ww.m.iap.tier20",
            "com.swordandlord.ww.m.iap.tier50", "com.swordandlord.ww.m.iap.tier60",
            "com.swordandlord.ww.m.iap.pt.tier5", "com.swordandlord.ww.m.iap.zz.tier20"
            };
    private static GoogleHelper s_instance = null;
    private IabHelper mHelper = null;
    /**
     * Set true only by a successful setup callback and never reset by releasePlayBilling, which is
     * why payPlayBilling also checks mHelper for null.
     */
    private boolean mIsHelperSetUp = false;
    // (arbitrary) request code for the purchase flow
    private static final int RC_REQUEST = 10001;

    /**
     * Returns true only for ConnectionResult.SUCCESS. A user-resolvable error shows the platform's
     * error string in a dialog before returning false; any other error is only logged.
     */
    public boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int resultCode = googleApiAvailability.isGooglePlayServicesAvailable(AppActivity.getContext());
        boolean googleserviceFlag = true;
        if (resultCode != ConnectionResult.SUCCESS) {
            Log.i(TAG, "isGooglePlayServicesAvailable resultCode: " + resultCode);
            if (googleApiAvailability.isUserResolvableError(resultCode)) {
                String err = googleApiAvailability.getErrorString(resultCode);
                Log.i(TAG, "isGooglePlayServicesAvailable isUserResolvableError " + err);
                AlertDialog.Builder bld = new AlertDialog.Builder(AppActivity.getContext());
                bld.setMessage("GOOGLE PLAY:" + err);
                bld.setNeutralButton("OK", null);
                bld.create().show();
            }
            googleserviceFlag = false;
        }
        return googleserviceFlag;
    }

    /**
     * Setup finishes asynchronously, so a payPlayBilling call made before the callback sets
     * mIsHelperSetUp is silently dropped.
     */
    void initPlayBilling() {
        Log.d(TAG, "initPlayBilling start...");
        mHelper = new IabHelper(AppActivity.getContext(), base64EncodedPublicKey);
        mHelper.enableDebugLogging(false);

        mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
            public void onIabSetupFinished(IabResult result) {
                Log.d(TAG, "initPlayBilling onIabSetupFinished...");

                if (!result.isSuccess()) {
                    // Oh noes, there was a problem.
                    AlertDialog.Builder bld = new AlertDialog.Builder(AppActivity.getContext());
                    bld.setMessage("Problem setting up in-app billing: " + result);
                    bld.setNeutralButton("OK", null);
                    bld.create().show();
                    return;
                }

                // Have we been disposed of in the meantime? If so, quit.
                if (mHelper == null) {
                    return;
                }

                // The flag is set before the inventory query starts, so purchases can be launched
                // while a leftover purchase is still being consumed.
                mIsHelperSetUp = true;
                // IAB is fully set up. Now, let's get an inventory of stuff we own.
                mHelper.queryInventoryAsync(false, mGotInventoryListener);
            }
        });
    }

    /**
     * The payload is passed unchanged into the purchase flow. Calls made before setup completes,
     * or after release, do nothing and give no feedback.
     */
    public void payPlayBilling(String productId, String payload) {
        if (mHelper != null && mIsHelperSetUp) {
            mHelper.launchPurchaseFlow(AppActivity.s_instance, productId, RC_REQUEST, mPurchaseFinishedListener,
                    payload);
        }
    }

    /**
     * Returns false when the helper is null. Otherwise it returns what handleActivityResult
     * reports, so the caller should handle any result that is not claimed here.
     */
    boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return mHelper != null && mHelper.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Nulling mHelper after dispose is the signal that all three listeners test before they touch
     * the helper.
     */
    void releasePlayBilling() {
        if (mHelper != null) {
            mHelper.dispose();
            mHelper = null;
        }
    }

    private IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null)
                return;

            // Is it a failure?
            if (result.isFailure()) {
                AlertDialog.Builder bld = new AlertDialog.Builder(AppActivity.getContext());
                bld.setMessage("Failed to query inventory: " + result);
                bld.setNeutralButton("OK", null);
                bld.create().show();
                return;
            }

            // At most one purchase is consumed per query. For example, if tier1 and tier5 are both
            // owned, only tier1 is consumed now, and tier5 waits for a later inventory query.
            for (int i = 0; i < SKUS.length; i++) {
                Purchase ownedPurchase = inventory.getPurchase(SKUS[i]);
                if (ownedPurchase != null) {
                    mHelper.consumeAsync(inventory.getPurchase(SKUS[i]), mConsumeFinishedListener);
                    return;
                }
            }

        }
    };

    // Called when consumption is complete
    private IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            Log.d(TAG, "Google Consumption finished. Purchase: " + purchase + ", result: " + result);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
                return;

            if (result.isSuccess()) {
                // successfully consumed, so report the purchase as complete
                Log.d(TAG, "Google Consumption successful. Provisioning.");
                // Reached both for new purchases and for leftovers found at startup, so the game
                // hears about a purchase only after its consumption succeeds.
                SDKHelper.onPayComplete("1", purchase);

            } else {
                AlertDialog.Builder bld = new AlertDialog.Builder(AppActivity.getContext());
                bld.setMessage("Error while consuming: " + result);
                bld.setNeutralButton("OK", null);
                bld.create().show();
            }
            Log.d(TAG, "Google End consumption flow.");
        }
    };

    private IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            Log.d(TAG, "Google Purchase finished: " + result + ", purchase: " + purchase);

            if (mHelper == null) {
                return;
            }

            if (result.isFailure()) {
                // A user cancellation counts as a failure but shows no dialog. Every failure
                // returns without consuming.
                if (result.getResponse() != IabHelper.IABHELPER_USER_CANCELLED)
                {
                    AlertDialog.Builder bld = new AlertDialog.Builder(AppActivity.getContext());
                    bld.setMessage("Error purchasing: " + result);
                    bld.setNeutralButton("OK", null);
                    bld.create().show();
                }
                return;
            } else {
                Log.d(TAG, "Google Purchase successful.");
            }

            // consume the purchase so it can be bought again
            Log.d(TAG, "Google Purchase is gas. Starting gas consumption.");
            // Consuming hands the purchase on to mConsumeFinishedListener, which reports
            // completion.
            mHelper.consumeAsync(purchase, mConsumeFinishedListener);
        }
    };

    /**
     * Created on the first call, and the same instance is returned afterwards.
     */
    public static GoogleHelper getInstance() {
        if (s_instance == null) {
            s_instance = new GoogleHelper();
        }
        return s_instance;
    }

}
