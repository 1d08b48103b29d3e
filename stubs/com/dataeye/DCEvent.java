// Stand-in for the DataEye analytics SDK (custom events): its servers are not here, so each event is logged,
// one line a call.
package com.dataeye;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class DCEvent {

    public static void onEvent(String eventId, Map<String, String> map) {
        Log.i("DCEvent", "onEvent " + eventId + " " + new TreeMap<String, String>(map));
    }
}
