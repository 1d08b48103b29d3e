// Stand-in for the coco analytics SDK's game account: it holds the account's fields and logs the
// account's login, level changes and logout, one line each.
package com.coco.analyse.game;

import android.util.Log;

public class CCAccount {
    private static final String TAG = "CCAccount";

    private final String mAccountId;
    private String mName = "";
    private int mLevel = 0;
    private String mAccountType = "";
    private String mGameServer = "";

    private CCAccount(String accountId) {
        mAccountId = accountId;
    }

    public static CCAccount createAccount(String accountId) {
        return new CCAccount(accountId);
    }

    public void setName(String name) {
        mName = name;
    }

    public void setLevel(int level) {
        mLevel = level;
        Log.i(TAG, "setLevel " + mAccountId + " " + level);
    }

    public void setAccountType(String accountType) {
        mAccountType = accountType;
    }

    public void setGameServer(String gameServer) {
        mGameServer = gameServer;
    }

    public static void accountLogin(CCAccount account) {
        Log.i(TAG, "accountLogin " + account.mAccountId + " name=" + account.mName + " level=" + account.mLevel
                + " type=" + account.mAccountType + " server=" + account.mGameServer);
    }

    public static void accountLogout() {
        Log.i(TAG, "accountLogout");
    }
}
