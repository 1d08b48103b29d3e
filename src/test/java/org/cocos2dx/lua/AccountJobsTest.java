/*
 * Robolectric tests of the account jobs the Lua side asks of SDKHelper: login, default login,
 * logout and binding an email or Facebook account. Each test starts the app, seeds the ccsdk
 * preferences that hold the account, and calls SDKHelper with a Lua callback id. It then reads
 * back what the Lua bridge received, as lines logged under the Cocos2dxLuaJavaBridge tag. Dialogs
 * are driven by clicking their buttons and found as the latest shown.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.swordandlord.ww.R;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private static final String LUA = "Cocos2dxLuaJavaBridge";

    private AppActivity activity;
    private SharedPreferences account;

    /**
     * Every test begins from the same account: coco 1001, token t0k, empty un, fb and mal false.
     * commit writes synchronously, so SDKHelper reads these values at once. The log is cleared
     * afterwards so start-up lines never reach the assertions.
     */
    @Before
    public void startApp() {
        activity = Launch.start();
        account = activity.getSharedPreferences("ccsdk", Context.MODE_PRIVATE);
        account.edit().putString("coco", "1001").putString("tkn", "t0k").putString("un", "")
                .putString("fb", "false").putString("mal", "false").commit();
        ShadowLog.clear();
    }

    @Test
    public void loginGivesTheAccountAndSendsItsEmail() {
        account.edit().putString("un", "ann@mail.test").putString("mal", "true").commit();

        SDKHelper.login(7);

        // The login answer joins coco, tkn, fb and mal with underscores, 1001_t0k_false_true here;
        // the callback is then released and un goes to the global SdkInterface_setAccountId.
        assertEquals(Arrays.asList("callLuaFunctionWithString 7 1001_t0k_false_true", "releaseLuaFunction 7",
                "callLuaGlobalFunctionWithString SdkInterface_setAccountId ann@mail.test"), Logs.of(LUA));
    }

    @Test
    public void defaultLoginOfAFacebookAccountSendsItsGraphName() throws InterruptedException {
        account.edit().putString("fb", "true").putString("facebook", "Ann Lee").commit();

        SDKHelper.loginDefault(8);

        assertEquals("callLuaFunctionWithString 8 1001_t0k_true_false", Logs.of(LUA).get(0));
        // With fb true the account id is the stored facebook name, and it arrives after the
        // callback, so the test waits on the main looper instead of reading the log once.
        Logs.await(LUA, "callLuaGlobalFunctionWithString SdkInterface_setAccountId Ann Lee");
    }

    @Test
    public void logoutYesSignsOut() {
        SDKHelper.login(1);
        // Drops the login lines so only the logout answer is compared.
        ShadowLog.clear();

        // bind true picks the account wording of the tip; the next test shows false picks the
        // tourist wording.
        SDKHelper.logout("{\"bind\":true}", 9);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.logout_tip_account),
                ((TextView) tip.findViewById(R.id.text_logout_tip)).getText().toString());
        tip.findViewById(R.id.btn_yes).performClick();

        assertFalse(tip.isShowing());
        // Yes answers success to callback 9 and releases it.
        assertEquals(Arrays.asList("callLuaFunctionWithString 9 success", "releaseLuaFunction 9"), Logs.of(LUA));
    }

    @Test
    public void logoutTipFollowsTheBindFlagAndNoOrCloseOnlyDismiss() {
        // Both No and the close button must only dismiss: across both rounds neither the Lua
        // bridge nor CCSdk receives a line.
        for (int button : new int[] {R.id.btn_no, R.id.btn_bind_close}) {
            SDKHelper.logout("{\"bind\":false}", 9);
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals(activity.getString(R.string.logout_tip_tourist),
                    ((TextView) tip.findViewById(R.id.text_logout_tip)).getText().toString());
            tip.findViewById(button).performClick();
            assertFalse(tip.isShowing());
        }
        assertEquals(Collections.emptyList(), Logs.of(LUA));
        assertEquals(Collections.emptyList(), Logs.of("CCSdk"));
    }

    @Test
    public void bindEmailSendsTheAddressAndShowsSuccess() {
        // Logs in, then stores the email the bind dialog will send; the clear drops the login
        // lines.
        SDKHelper.login(1);
        account.edit().putString("email", "bob@mail.test").commit();
        ShadowLog.clear();

        SDKHelper.onShowBind(11);
        Dialog bind = ShadowDialog.getLatestDialog();
        bind.findViewById(R.id.btn_bind_email).performClick();

        assertFalse(bind.isShowing());
        // Order matters: the account id is set before callback 11 answers email_success and is
        // released.
        assertEquals(Arrays.asList("callLuaGlobalFunctionWithString SdkInterface_setAccountId bob@mail.test",
                "callLuaFunctionWithString 11 email_success", "releaseLuaFunction 11"), Logs.of(LUA));
        // The newest dialog is now the bind-success one, which its continue button closes.
        Dialog success = ShadowDialog.getLatestDialog();
        assertTrue(success.isShowing());
        success.findViewById(R.id.btn_bindsuccess_continue).performClick();
        assertFalse(success.isShowing());
    }

    @Test
    public void bindAnswersCancelWithoutInputAndInvalidWhenAlreadyBound() throws InterruptedException {
        // With no email or facebook stored, each button answers its kind followed by _cancel.
        assertEquals("email_cancel", bind(R.id.btn_bind_email));
        assertEquals("facebook_cancel", bind(R.id.btn_bind_facebook));

        // Once both values exist the first bind of each succeeds; the Facebook one sets the
        // account id on a later turn of the main looper, hence the wait.
        account.edit().putString("email", "bob@mail.test").putString("facebook", "Bob Ray").commit();
        assertEquals("email_success", bind(R.id.btn_bind_email));
        assertEquals("facebook_success", bind(R.id.btn_bind_facebook));
        Logs.await(LUA, "callLuaGlobalFunctionWithString SdkInterface_setAccountId Bob Ray");

        // Binding an already bound account again answers _invalid and shows a toast.
        assertEquals("email_invalid", bind(R.id.btn_bind_email));
        assertEquals("Email already bind game account!!!", ShadowToast.getTextOfLatestToast());
        assertEquals("facebook_invalid", bind(R.id.btn_bind_facebook));
        assertEquals("Facebook already bind game account!!!", ShadowToast.getTextOfLatestToast());
    }

    /** Opens the bind dialog, presses a button and gives what the Lua function got. */
    private String bind(int button) {
        ShadowLog.clear();
        SDKHelper.onShowBind(12);
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        // The answer is the line just before the release of callback 12, prefix stripped:
        // "callLuaFunctionWithString 12 email_cancel" gives email_cancel. If 12 was never
        // released, indexOf gives -1 and get(-2) throws, failing the test.
        return Logs.of(LUA).get(Logs.of(LUA).indexOf("releaseLuaFunction 12") - 1)
                .replace("callLuaFunctionWithString 12 ", "");
    }
}
