// Stand-in for Facebook's Graph API request: the "me" request answers, on the main thread, the id
// and name of the token's user, or null when there is no token.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class GraphRequest {

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }

    private final AccessToken mToken;
    private final GraphJSONObjectCallback mCallback;
    private Bundle mParameters = new Bundle();

    private GraphRequest(AccessToken token, GraphJSONObjectCallback callback) {
        mToken = token;
        mCallback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken token, GraphJSONObjectCallback callback) {
        return new GraphRequest(token, callback);
    }

    public void setParameters(Bundle parameters) {
        mParameters = parameters;
    }

    public void executeAsync() {
        Log.i("GraphRequest", "me fields=" + mParameters.getString("fields"));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                JSONObject me = null;
                if (mToken != null) {
                    try {
                        // Answers id and name whatever fields were asked, with no network call;
                        // the Graph API returns only the requested fields.
                        me = new JSONObject().put("id", mToken.getUserId()).put("name", mToken.getUserName());
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
                mCallback.onCompleted(me, new GraphResponse());
            }
        });
    }
}
