/*
 * Sends one HTTP GET through Apache's DefaultHttpClient, waits for the answer and logs only its
 * status code. The body is never read, and any failure, from a malformed URL to an unreachable
 * host, is printed and swallowed, so callers never see an error.
 */
package org.cocos2dx.lua.http;

import android.util.Log;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class PostUtils {
    private static final String TAG = "PostUtils";

    /**
     * Sends one GET request to strUrl; errors are printed, not thrown.
     */
    public static void sendGet(String strUrl) {
        try {
            HttpClient client = new DefaultHttpClient();
            HttpResponse response = client.execute(new HttpGet(strUrl));
            Log.d(TAG, "sendGet " + strUrl + " return code:" + response.getStatusLine().getStatusCode());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
