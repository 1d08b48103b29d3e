// Stand-in for the Cocos2d-x engine's activity: the engine, its GL view and its GL thread are not
// here, so this is a plain Activity that keeps itself as the context and runs GL work on the main thread.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {

    private static Context sContext = null;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Sets up no GL view or engine, unlike the engine's onCreate.
        super.onCreate(savedInstanceState);
        sContext = this;
    }

    /** No GL thread here: the runnable runs on the main thread. */
    public void runOnGLThread(Runnable runnable) {
        runOnUiThread(runnable);
    }
}
