/*
 * Checks that one launch of AppActivity brings up every SDK the game uses. s_instance is set, and
 * the first CCSdk line is its init with the configured aid and cid. Play billing is set up and its
 * empty inventory queried. Coco analytics, AppsFlyer, Facebook app events and DataEye are each
 * initialised with the package name.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void startingTheActivityStartsEverySdk() {
        AppActivity activity = Launch.start();

        assertEquals(activity, AppActivity.s_instance);
        assertEquals("init aid=YOUR_COCO_AID cid=YOUR_COCO_CID subCid=0", Logs.of("CCSdk").get(0));
        assertTrue(Logs.of("IabHelper").contains("startSetup"));
        assertTrue(Logs.of("IabHelper").contains("queryInventoryAsync owned=[]"));
        assertTrue(Logs.of("CCAnalyse").contains("init " + activity.getPackageName()));
        assertTrue(Logs.of("AppsFlyerLib").contains("startTracking " + activity.getPackageName() + " YOUR_APPSFLYER_DEV_KEY"));
        assertTrue(Logs.of("AppEventsLogger").contains("activateApp " + activity.getPackageName()));
        assertTrue(Logs.of("AppEventsLogger").contains("newLogger " + activity.getPackageName()));
        assertTrue(Logs.of("DCAgent").contains("initConfig " + activity.getPackageName() + " YOUR_DATAEYE_APP_ID coco_tw"));
    }
}
