/*
 * Each test feeds JSON strings, shaped as the Lua side passes them, into BIAnaly, AppsFlyerAnaly,
 * FBAnaly and DataEyeAnaly. It then compares the lines each analytics SDK class logged under its
 * own tag, in call order. The start-up log is cleared first, so only these calls count.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The four analytics classes, as the Lua side calls them once the app has started. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * A complete login with lordId, nick, level and serverName; lordId is a string here.
     */
    private static final String ACCOUNT = "{\"lordId\":\"77\",\"nick\":\"ann\",\"level\":3,\"serverName\":\"First\"}";

    @Before
    public void startApp() {
        Launch.start();
        ShadowLog.clear();
    }

    @Test
    public void biAnalyKeepsTheFirstFullLoginAndItsLevelUntilLogoutAndReportsCharges() {
        // Ignored: no account has logged in yet, so no setLevel line appears.
        BIAnaly.onAccountLevelUp("{\"level\":2}");
        // Also ignored: without a level the login is not taken, so 76 never shows.
        BIAnaly.onAccountLogin("{\"lordId\":\"76\",\"nick\":\"bob\",\"serverName\":\"First\"}");
        BIAnaly.onAccountLogin(ACCOUNT);
        // Ignored while 77 is logged in: the first full login holds until logout.
        BIAnaly.onAccountLogin("{\"lordId\":\"78\",\"nick\":\"cy\",\"level\":9,\"serverName\":\"Second\"}");
        BIAnaly.onAccountLevelUp("{\"level\":4}");
        BIAnaly.onAccountLogout("{}");
        // After logout a new login is accepted, as setLevel 78 9 shows.
        BIAnaly.onAccountLogin("{\"lordId\":\"78\",\"nick\":\"cy\",\"level\":9,\"serverName\":\"Second\"}");
        BIAnaly.onAccountLogout("{}");
        // The int 500 reaches CCPayment as the double 500.0, and the payment type card is supplied
        // by BIAnaly, since only five values are passed in.
        BIAnaly.onChargeRequest("42_1001_77", "gems", 4.99, "USD", 500);
        BIAnaly.onChargeSuccess("42_1001_77");
        BIAnaly.onChargeFailed("43_1001_77", "declined");

        // Each accepted login logs setLevel before accountLogin, and the type is REGISTERED in
        // both login lines.
        assertEquals(Arrays.asList("setLevel 77 3",
                "accountLogin 77 name=ann level=3 type=REGISTERED server=First", "setLevel 77 4", "accountLogout",
                "setLevel 78 9", "accountLogin 78 name=cy level=9 type=REGISTERED server=Second", "accountLogout"),
                Logs.of("CCAccount"));
        assertEquals(Arrays.asList("onChargeRequest 42_1001_77 gems 4.99 USD 500.0 card",
                "onChargeSuccess 42_1001_77", "onChargeFailed 43_1001_77 declined"), Logs.of("CCPayment"));
    }

    @Test
    public void appsFlyerAnalyTracksEachEvent() {
        AppsFlyerAnaly.onAccountCreate("{\"lordId\":\"77\"}");
        // lordId may come as a string or a number; both give userId=77.
        AppsFlyerAnaly.onAccountLogin("{\"lordId\":77}");
        AppsFlyerAnaly.onChargeSuccess(4.99f, "USD");
        AppsFlyerAnaly.onUpdateZipStart("{}");
        AppsFlyerAnaly.onUpdateZipEnd("{}");
        AppsFlyerAnaly.onUpdateFileStart("{}");
        AppsFlyerAnaly.onUpdateFileEnd("{}");

        // Registration tracks af_complete_registration, then sets 77 as customer user id; login
        // tracks af_login only. The map values print with keys sorted, so af_currency comes before
        // af_revenue.
        assertEquals(Arrays.asList("trackEvent af_complete_registration {userId=77}", "setCustomerUserId 77",
                "trackEvent af_login {userId=77}", "trackEvent af_purchase {af_currency=USD, af_revenue=4.99}",
                "trackEvent ev_update_zip_start {update_zip=start}", "trackEvent ev_update_zip_end {update_zip=end}",
                "trackEvent ev_update_file_start {update_file=start}", "trackEvent ev_update_file_end {update_file=end}"),
                Logs.of("AppsFlyerLib"));
    }

    @Test
    public void appsFlyerAnalySendsNothingForANonNumericLordId() {
        // A lordId that does not read as a number makes both calls send nothing, not even
        // setCustomerUserId.
        AppsFlyerAnaly.onAccountCreate("{\"lordId\":\"ann\"}");
        AppsFlyerAnaly.onAccountLogin("{\"lordId\":\"ann\"}");

        assertEquals(Collections.emptyList(), Logs.of("AppsFlyerLib"));
    }

    @Test
    public void fbAnalyLogsRegistrationAndPurchase() {
        FBAnaly.onAccountCreate("{\"lordId\":\"77\"}");
        FBAnaly.onPurchase(4.99, "USD");

        // lordId 77 becomes the value of fb_registration_method.
        assertEquals(Arrays.asList("logEvent fb_mobile_complete_registration fb_registration_method=77",
                "logPurchase 4.99 USD"), Logs.of("AppEventsLogger"));
    }

    @Test
    public void dataEyeAnalySendsEachEventWithItsValues() throws Exception {
        // login also logs setAccountType 1 right after the login line.
        DataEyeAnaly.login("{\"accountId\":\"77\",\"serverName\":\"First\"}");
        DataEyeAnaly.setLevel("{\"level\":5}");
        DataEyeAnaly.logout("{}");
        DataEyeAnaly.setCoinNum("{\"coinNum\":900,\"coinType\":\"gold\"}");
        // Shared fields: the plain coin lines give reason, coin type, amount and left, 800 here;
        // the InLevel forms add levelId L2.
        String coins = "\"reason\":\"quest\",\"coinType\":\"gold\",\"left\":800,\"levelId\":\"L2\"";
        DataEyeAnaly.coinGain("{" + coins + ",\"gain\":10}");
        DataEyeAnaly.coinGainInLevel("{" + coins + ",\"gain\":11}");
        DataEyeAnaly.coinLost("{" + coins + ",\"lost\":12}");
        DataEyeAnaly.coinLostInLevel("{" + coins + ",\"lost\":13}");
        DataEyeAnaly.levelBegin("{\"levelId\":\"L2\"}");
        DataEyeAnaly.levelComplete("{\"levelId\":\"L2\"}");
        DataEyeAnaly.levelFail("{\"levelId\":\"L3\",\"reason\":\"boss\"}");
        // taskType 2 maps to DC_MainLine; the full table is checked in the next test.
        DataEyeAnaly.taskBegin("{\"taskId\":\"T1\",\"taskType\":2}");
        DataEyeAnaly.taskComplete("{\"taskId\":\"T1\"}");
        DataEyeAnaly.taskFail("{\"taskId\":\"T2\",\"reason\":\"time\"}");
        String item = "\"itemId\":\"sword\",\"itemType\":\"weapon\",\"itemCnt\":2,\"levelId\":\"L2\"";
        // The key vituralCurrency carries the 30 that appears in both buy lines.
        String buy = ",\"vituralCurrency\":30,\"currencyType\":\"gem\",\"consumePoint\":\"shop\"}";
        DataEyeAnaly.itemBuy("{" + item + buy);
        DataEyeAnaly.itemBuyInLevel("{" + item + buy);
        DataEyeAnaly.itemGet("{" + item + ",\"reason\":\"drop\"}");
        DataEyeAnaly.itemGetInLevel("{" + item + ",\"reason\":\"drop\"}");
        DataEyeAnaly.itemConsume("{" + item + ",\"reason\":\"use\"}");
        DataEyeAnaly.itemConsumeInLevel("{" + item + ",\"reason\":\"use\"}");
        // currencyAmount arrives as a string and is logged as 4.99.
        DataEyeAnaly.paymentSuccess("{\"orderId\":\"O1\",\"iapId\":\"gems\",\"currencyAmount\":\"4.99\","
                + "\"currencyType\":\"USD\",\"paymentType\":\"card\"}");
        // Without a map the event is sent with an empty one, logged as {}.
        DataEyeAnaly.onEvent("{\"eventId\":\"open_chest\"}");
        // reportError logs under DCAgent, the title and then the error.
        DataEyeAnaly.reportError("{\"title\":\"lua\",\"error\":\"nil value\"}");

        assertEquals(Arrays.asList("login 77 First", "setAccountType 1", "setLevel 5", "logout"), Logs.of("DCAccount"));
        assertEquals(Arrays.asList("setCoinNum 900 gold", "gain quest gold 10 800", "gainInLevel quest gold 11 800 L2",
                "lost quest gold 12 800", "lostInLevel quest gold 13 800 L2"), Logs.of("DCCoin"));
        assertEquals(Arrays.asList("begin L2", "complete L2", "fail L3 boss"), Logs.of("DCLevels"));
        assertEquals(Arrays.asList("begin T1 DC_MainLine", "complete T1", "fail T2 time"), Logs.of("DCTask"));
        assertEquals(Arrays.asList("buy sword weapon 2 30 gem shop", "buyInLevel sword weapon 2 30 gem shop L2",
                "get sword weapon 2 drop", "getInLevel sword weapon 2 drop L2", "consume sword weapon 2 use",
                "consumeInLevel sword weapon 2 use L2"), Logs.of("DCItem"));
        assertEquals(Collections.singletonList("paymentSuccess O1 gems 4.99 USD card"), Logs.of("DCVirtualCurrency"));
        assertEquals(Collections.singletonList("onEvent open_chest {}"), Logs.of("DCEvent"));
        assertEquals(Collections.singletonList("reportError lua nil value"), Logs.of("DCAgent"));
    }

    @Test
    public void dataEyeAnalyMapsTaskTypesAndEventMaps() throws Exception {
        // Types 1 to 5 map to guide, main, branch, daily and activity lines; 0 and 6 both give
        // DC_Other.
        for (int type = 0; type <= 6; type++) {
            DataEyeAnaly.taskBegin("{\"taskId\":\"T" + type + "\",\"taskType\":" + type + "}");
        }
        // map may be a JSON object or a string holding JSON; both become the event's map.
        DataEyeAnaly.onEvent("{\"eventId\":\"shop\",\"map\":{\"n\":3,\"tab\":\"gems\"}}");
        DataEyeAnaly.onEvent("{\"eventId\":\"shop\",\"map\":\"{\\\"n\\\":4}\"}");
        // Without eventId nothing is logged, so only two DCEvent lines appear.
        DataEyeAnaly.onEvent("{\"map\":{\"n\":5}}");

        assertEquals(Arrays.asList("begin T0 DC_Other", "begin T1 DC_GuideLine", "begin T2 DC_MainLine",
                "begin T3 DC_BranchLine", "begin T4 DC_Daily", "begin T5 DC_Activity", "begin T6 DC_Other"),
                Logs.of("DCTask"));
        assertEquals(Arrays.asList("onEvent shop {n=3, tab=gems}", "onEvent shop {n=4}"), Logs.of("DCEvent"));
    }
}
