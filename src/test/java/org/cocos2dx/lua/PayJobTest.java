/*
 * Tests the Google Play purchase path through SDKHelper.pay. A local pay-notify HTTP server starts
 * on a free port, the account is seeded and logged in, and payInfo holds the fields the Lua side
 * sends. IabHelper.setPaying is a static switch that decides whether a purchase flow fails or
 * completes. A completed purchase is consumed, POSTed to the notify server and then reported to
 * the analytics SDKs, partly after a background thread answers.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lua.http.HttpPostThread;
import org.cocos2dx.lua.http.ThreadPoolUtils;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import paynotify.PayNotifyServer;

@RunWith(RobolectricTestRunner.class)
public class PayJobTest {
    private static final String LUA = "Cocos2dxLuaJavaBridge";

    private HttpServer payNotify;
    private AppActivity activity;
    private String sku;
    private JSONObject payInfo;

    @Before
    public void startApp() throws Exception {
        // Port 0 lets the system pick a free port; notifyUrl below reads it back.
        payNotify = PayNotifyServer.start(0);
        activity = Launch.start();
        activity.getSharedPreferences("ccsdk", Context.MODE_PRIVATE).edit().putString("coco", "1001")
                .putString("tkn", "t0k").putString("un", "").putString("fb", "false").putString("mal", "false").commit();
        SDKHelper.login(1);
        // The SKU is the package name plus .m.iap.tier5.
        sku = activity.getPackageName() + ".m.iap.tier5";
        // payId 42, coco 1001 and lordId 77 make the developer payload 42_1001_77 seen in the
        // logs.
        payInfo = new JSONObject().put("payId", 42).put("topup", 500).put("money", "4.99").put("productId", sku)
                .put("name", "500 gems").put("desc", "a pile of gems").put("currencyType", "USD")
                .put("serverId", "s1").put("serverName", "First").put("nick", "ann").put("lordId", "77")
                .put("keyId", 3).put("notifyUrl", "http://127.0.0.1:" + payNotify.getAddress().getPort() + "/pay")
                .put("environment", "test");
        ShadowLog.clear();
    }

    @After
    public void stopServer() {
        // The switch is static, so it is turned off again or later tests would start already
        // paying.
        IabHelper.setPaying(false);
        payNotify.stop(0);
    }

    @Test
    public void payUnpaidShowsTheErrorAndPaidIsConsumedNotifiedAndReported() throws Exception {
        // With paying off the charge request is still logged first; then the flow is launched,
        // fails, shows an error dialog and Lua gets nothing.
        SDKHelper.pay(payInfo.toString(), 20);

        assertEquals(Collections.singletonList("onChargeRequest 42_1001_77 " + sku + " 4.99 USD 500.0 card"),
                Logs.of("CCPayment"));
        assertEquals("launchPurchaseFlow " + sku + " 42_1001_77 unpaid", Logs.of("IabHelper").get(0));
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(error.isShowing());
        assertTrue(shadowOf(error).getMessage().toString().startsWith("Error purchasing: "));
        assertEquals(Collections.emptyList(), Logs.of(LUA));

        IabHelper.setPaying(true);
        SDKHelper.pay(payInfo.toString(), 21);

        // Paid: callback 21 gets 1, then the purchase is consumed and reported.
        assertEquals("callLuaFunctionWithString 21 1", Logs.of(LUA).get(0));
        assertPurchaseReported("42_1001_77");
    }

    @Test
    public void aPurchaseLeftUnconsumedIsConsumedAndReportedAtTheNextStart() throws Exception {
        // The first attempt fails; then a purchase with payload 43_1001_77 completes, but its
        // listener does nothing, so it stays owned and unconsumed.
        SDKHelper.pay(payInfo.toString(), 20);
        IabHelper.setPaying(true);
        new IabHelper(activity, "key").launchPurchaseFlow(activity, sku, 1, new IabHelper.OnIabPurchaseFinishedListener() {
            public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
                // the game stops before it consumes the purchase
            }
        }, "43_1001_77");
        IabHelper.setPaying(false);
        ShadowLog.clear();

        // A new start queries the inventory, finds the owned purchase, and consumes and reports
        // it.
        Launch.start();

        assertPurchaseReported("43_1001_77");
    }

    @Test
    public void payWithAFieldMissingStartsNoPurchase() {
        // Removing only environment is enough for pay to stop before any purchase or charge line.
        payInfo.remove("environment");

        SDKHelper.pay(payInfo.toString(), 22);

        assertEquals(Collections.emptyList(), Logs.of("IabHelper"));
        assertEquals(Collections.emptyList(), Logs.of("CCPayment"));
    }

    @Test
    public void httpPostThreadSendsOneGet() throws Exception {
        // Synchronized because the server's handler thread adds while the test thread reads.
        final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
        final CountDownLatch received = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI());
            // Status 204 with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        try {
            ThreadPoolUtils.execute(new HttpPostThread("http://127.0.0.1:" + server.getAddress().getPort() + "/ping?a=1"));

            // The latch waits for the first request; the short sleep then gives any second request
            // time to arrive before the single-request check.
            assertTrue(received.await(10, TimeUnit.SECONDS));
            Thread.sleep(200);
            assertEquals(Collections.singletonList("GET /ping?a=1"), requests);
        } finally {
            server.stop(0);
        }
    }

    /** The purchase with this payload was consumed, POSTed to the pay-notify server and, on its answer, reported. */
    private void assertPurchaseReported(String payload) throws Exception {
        // Keeps the last consumeAsync line, whose JSON tail is the consumed purchase.
        String consumed = null;
        for (String line : Logs.of("IabHelper")) {
            if (line.startsWith("consumeAsync ")) {
                consumed = line;
            }
        }
        // If nothing was consumed, consumed is null and this throws, failing the test.
        JSONObject purchase = new JSONObject(consumed.substring(consumed.indexOf('{')));
        assertEquals(payload, purchase.getString("developerPayload"));
        String orderId = purchase.getString("orderId");

        // Waited for because this line comes after the notify server answers. The iapId field is
        // empty, giving two spaces, and 4.989999771118164 is what the float 4.99 gives when
        // widened to double.
        Logs.await("DCVirtualCurrency", "paymentSuccess " + orderId + "  4.989999771118164 USD Google支付");
        assertTrue(Logs.of("CCPayment").contains("onChargeSuccess " + orderId));
        // AppsFlyer's map prints the float itself as 4.99, while the Facebook purchase log gets
        // the widened double.
        assertTrue(Logs.of("AppsFlyerLib").contains("trackEvent af_purchase {af_currency=USD, af_revenue=4.99}"));
        assertTrue(Logs.of("AppEventsLogger").contains("logPurchase 4.989999771118164 USD"));
    }
}
