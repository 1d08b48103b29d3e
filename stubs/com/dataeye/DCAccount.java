// Stand-in for the DataEye analytics SDK (account events): its servers are not here, so each event is logged,
// one line a call.
package com.dataeye;

import android.util.Log;

public class DCAccount {
    private static final String TAG = "DCAccount";

    public static void login(String accountId, String gameServer) {
        Log.i(TAG, "login " + accountId + " " + gameServer);
    }

    public static void setAccountType(int accountType) {
        Log.i(TAG, "setAccountType " + accountType);
    }

    public static void logout() {
        Log.i(TAG, "logout");
    }

    public static void setLevel(int level) {
        Log.i(TAG, "setLevel " + level);
    }
}
