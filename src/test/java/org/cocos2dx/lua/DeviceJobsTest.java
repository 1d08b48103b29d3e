/*
 * Each test starts the app and logs in through SDKHelper, clears the log, then calls one device
 * job with a Lua callback id. It checks the bridge lines, the clipboard, dialog texts or the
 * process state. Dialog button clicks post their work to the main looper, which the tests idle
 * before asserting.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.swordandlord.ww.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/** Exit, clipboard, type and device id, as the Lua side calls them once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class DeviceJobsTest {
    private static final String LUA = "Cocos2dxLuaJavaBridge";

    private AppActivity activity;

    @Before
    public void startApp() {
        activity = Launch.start();
        // Every job runs with a logged-in account; the clear drops the login lines.
        SDKHelper.login(1);
        ShadowLog.clear();
    }

    @Test
    public void exitCancelOnlyDismissesAndYesSignsOutAndEndsTheProcess() {
        SDKHelper.onKeyBackEvent(30);
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.closeDialog_content), shadowOf(exit).getMessage().toString());
        assertEquals(activity.getString(R.string.closeDialog_cancel),
                exit.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The click's handling is posted; idling the main looper runs it before the dialog is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        // Cancel only dismisses: no logout reaches CCSdk.
        assertEquals(Collections.emptyList(), Logs.of("CCSdk"));

        SDKHelper.onKeyBackEvent(31);
        exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.closeDialog_yes),
                exit.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Yes logs out with state 0, answers callback 31 with an empty string, reports the exit to
        // DataEye and kills the app's own process.
        assertEquals(Collections.singletonList("logout {\"state\":0}"), Logs.of("CCSdk"));
        assertEquals(Arrays.asList("callLuaFunctionWithString 31 ", "releaseLuaFunction 31"), Logs.of(LUA));
        assertEquals(Collections.singletonList("onKillProcessOrExit"), Logs.of("DCAgent"));
        // Robolectric's ShadowProcess records the kill instead of ending the test JVM.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void clipboardCopyPutsTheContentOnTheClipboard() {
        // The content field is copied to the clipboard and echoed back to Lua.
        SDKHelper.onClipboardCopy("{\"content\":\"code 7F3A\"}", 40);

        assertEquals("code 7F3A", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("callLuaFunctionWithString 40 code 7F3A", Logs.of(LUA).get(0));
    }

    @Test
    public void clipboardPasteGivesTheTextOrEmptyWhenThereIsNoneOrNoText() {
        // An empty clipboard answers an empty string; plain text answers the text.
        SDKHelper.onClipboardPaste(41);
        clipboard().setPrimaryClip(ClipData.newPlainText("Label", "from elsewhere"));
        SDKHelper.onClipboardPaste(42);
        // A raw-URI clip has no text, so it reads as empty, like no clip at all.
        clipboard().setPrimaryClip(ClipData.newRawUri("Label", Uri.parse("content://contacts/people/1")));
        SDKHelper.onClipboardPaste(43);

        assertEquals(Arrays.asList("callLuaFunctionWithString 41 ", "releaseLuaFunction 41",
                "callLuaFunctionWithString 42 from elsewhere", "releaseLuaFunction 42",
                "callLuaFunctionWithString 43 ", "releaseLuaFunction 43"), Logs.of(LUA));
    }

    @Test
    public void getTypeGivesTheChannelAndItsCode() {
        SDKHelper.getType(50);

        // The answer joins the channel and its code with a bar, coco_tw|1000 here.
        assertEquals(Arrays.asList("callLuaFunctionWithString 50 coco_tw|1000", "releaseLuaFunction 50"), Logs.of(LUA));
    }

    @Test
    public void getUuidGivesOneUuidForADeviceAndAnotherForAnotherDevice() {
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        // The UUID follows the device id: the same id gives the same UUID twice, another id a
        // different one.
        shadowOf(telephony).setDeviceId("356938035643809");
        SDKHelper.getUUID(60);
        SDKHelper.getUUID(61);
        shadowOf(telephony).setDeviceId("490154203237518");
        SDKHelper.getUUID(62);

        // Each call adds a call line and a release line, so callbacks 60, 61 and 62 sit at indexes
        // 0, 2 and 4.
        String first = Logs.of(LUA).get(0).replace("callLuaFunctionWithString 60 ", "");
        // Round-tripping through UUID.fromString proves the answer is a well-formed UUID in
        // canonical form.
        assertEquals(first, UUID.fromString(first).toString());
        assertEquals("callLuaFunctionWithString 61 " + first, Logs.of(LUA).get(2));
        assertNotEquals("callLuaFunctionWithString 62 " + first, Logs.of(LUA).get(4));
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }
}
