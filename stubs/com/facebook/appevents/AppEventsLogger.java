// Stand-in for Facebook's app-events logger (ads analytics): each call is logged, one line a call.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.math.BigDecimal;
import java.util.Currency;

public class AppEventsLogger {
    private static final String TAG = "AppEventsLogger";

    public static void activateApp(Application application) {
        Log.i(TAG, "activateApp " + application.getPackageName());
    }

    public static AppEventsLogger newLogger(Context context) {
        Log.i(TAG, "newLogger " + context.getPackageName());
        return new AppEventsLogger();
    }

    public void logEvent(String eventName, Bundle parameters) {
        // Only logs; the SDK queues each event and sends it to Facebook.
        StringBuilder line = new StringBuilder("logEvent " + eventName);
        for (String key : parameters.keySet()) {
            line.append(' ').append(key).append('=').append(parameters.get(key));
        }
        Log.i(TAG, line.toString());
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Log.i(TAG, "logPurchase " + purchaseAmount + " " + currency.getCurrencyCode());
    }
}
