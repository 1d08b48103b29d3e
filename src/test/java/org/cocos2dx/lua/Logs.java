/*
 * Test helper over Robolectric's ShadowLog: of turns one tag's entries into plain messages in
 * logging order, and await polls for a line that arrives late.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.shadows.ShadowLog;

/** What the stand-ins logged, read by tag (each stand-in logs under its class's simple name). */
final class Logs {

    static List<String> of(String tag) {
        List<String> lines = new ArrayList<String>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    /** Runs the main looper until a line of tag equals line: for work that a background thread hands back. */
    static void await(String tag, String line) throws InterruptedException {
        // Up to 500 rounds with 10 ms sleeps, about five seconds; each round first runs whatever
        // was posted to the main thread, and the failure message lists the lines seen.
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (of(tag).contains(line)) {
                return;
            }
            Thread.sleep(10);
        }
        fail("no \"" + line + "\" in " + tag + ": " + of(tag));
    }
}
