// Stand-in for Google Play services on the device: the device stand-in has them, up to date.
package com.google.android.gms.common;

import android.content.Context;
import android.util.Log;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability sInstance = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return sInstance;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        Log.i("GoogleApiAvailability", "isGooglePlayServicesAvailable " + context.getPackageName());
        // Always SUCCESS; the real check reports missing or outdated Play services.
        return ConnectionResult.SUCCESS;
    }

    /** No Play Store here to install or update from, so no error can be resolved by the user. */
    public boolean isUserResolvableError(int errorCode) {
        return false;
    }

    public String getErrorString(int errorCode) {
        return "ConnectionResult " + errorCode;
    }
}
