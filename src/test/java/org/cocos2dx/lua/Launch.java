/*
 * Shared start-up for all tests. Its own launch test only checks that starting throws nothing;
 * PayJobTest calls start a second time within one test to begin the app again with its saved
 * state.
 */
package org.cocos2dx.lua;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: does the Android host's part and no more. Robolectric makes AppApplication from the
 * manifest, then the launcher activity is created, started and resumed.
 * Run: mvn -q test -Dtest=Launch -Drobolectric.logging=stdout
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    public static AppActivity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    @Test
    public void launch() {
        start();
    }
}
