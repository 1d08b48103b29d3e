/*
 * Calls FBAnaly.start once per process, before any Activity is created.
 */
package org.cocos2dx.lua;

import android.app.Application;

public class AppApplication extends Application {
	
	@Override
    public void onCreate() {
        super.onCreate();
        FBAnaly.start(this);
    }
	
}
