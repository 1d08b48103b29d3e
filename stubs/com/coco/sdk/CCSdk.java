// Stand-in for the coco sign-in SDK: its servers and sign-in screens are not here. It keeps one
// account in the activity's SharedPreferences "ccsdk" (keys coco, tkn, un, fb, mal). What the user
// would type into the SDK's forms is read from the same preferences: "email" (the address to bind)
// and "facebook" (the Facebook name the user logs in with).
package com.coco.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.facebook.AccessToken;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class CCSdk {
    private static final String TAG = "CCSdk";

    private static Activity sActivity = null;
    private static boolean sSignedIn = false;

    public static void init(Activity activity, String aid, String cid, String subCid) {
        sActivity = activity;
        Log.i(TAG, "init aid=" + aid + " cid=" + cid + " subCid=" + subCid);
    }

    public static void login(Activity activity, CCCallback callback) {
        signIn("login", callback);
    }

    public static void loginDefault(Activity activity, CCCallback callback) {
        signIn("loginDefault", callback);
    }

    public static void logout(CCCallback callback) {
        String answer = sSignedIn ? "{\"state\":0}" : "{\"state\":-1}";
        sSignedIn = false;
        Log.i(TAG, "logout " + answer);
        callback.onLogoutCallback(answer);
    }

    public static void bindEmail(CCCallback callback) {
        SharedPreferences prefs = prefs();
        String email = prefs.getString("email", "");
        String answer;
        if (email.isEmpty()) {
            answer = "{\"state\":-1}";
        } else if ("true".equals(prefs.getString("mal", "false"))) {
            answer = "{\"state\":-2}";
        } else {
            prefs.edit().putString("un", email).putString("mal", "true").commit();
            answer = put(state0(), "un", email).toString();
        }
        Log.i(TAG, "bindEmail " + answer);
        callback.onLoginCallback(answer);
    }

    public static void bindFacebook(CCCallback callback) {
        SharedPreferences prefs = prefs();
        String answer;
        if (prefs.getString("facebook", "").isEmpty()) {
            answer = "{\"state\":-1}";
        } else if ("true".equals(prefs.getString("fb", "false"))) {
            answer = "{\"state\":-2}";
        } else {
            prefs.edit().putString("fb", "true").commit();
            setFacebookToken(prefs);
            answer = "{\"state\":0}";
        }
        Log.i(TAG, "bindFacebook " + answer);
        callback.onBindFacebookCallback(answer);
    }

    private static void signIn(String how, CCCallback callback) {
        SharedPreferences prefs = prefs();
        if (!prefs.contains("coco")) {
            prefs.edit().putString("coco", String.valueOf(100000000L + (long) (Math.random() * 900000000L)))
                    .putString("tkn", UUID.randomUUID().toString().replace("-", ""))
                    .putString("un", "").putString("fb", "false").putString("mal", "false").commit();
        }
        sSignedIn = true;
        if ("true".equals(prefs.getString("fb", "false"))) {
            setFacebookToken(prefs);
        }
        JSONObject answer = state0();
        for (String key : new String[] {"coco", "tkn", "un", "fb", "mal"}) {
            put(answer, key, prefs.getString(key, ""));
        }
        Log.i(TAG, how + " " + answer);
        callback.onLoginCallback(answer.toString());
    }

    private static void setFacebookToken(SharedPreferences prefs) {
        AccessToken.setCurrentAccessToken(new AccessToken(prefs.getString("coco", ""), prefs.getString("facebook", "")));
    }

    private static SharedPreferences prefs() {
        return sActivity.getSharedPreferences("ccsdk", Context.MODE_PRIVATE);
    }

    private static JSONObject state0() {
        return put(new JSONObject(), "state", 0);
    }

    private static JSONObject put(JSONObject json, String key, Object value) {
        try {
            return json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
