// Stand-in for the coco analytics SDK's entry point: its servers are not here, so events are logged.
package com.coco;

import android.app.Activity;
import android.util.Log;

public class CCAnalyse {

    public static void init(Activity activity) {
        Log.i("CCAnalyse", "init " + activity.getPackageName());
    }
}
