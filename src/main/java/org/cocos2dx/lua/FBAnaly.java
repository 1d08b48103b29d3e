/*
 * Wraps AppEventsLogger: start activates app events for the Application, and init creates the
 * logger the other methods share, so init must run before onAccountCreate or onPurchase, or they
 * fail on a null logger.
 */
package org.cocos2dx.lua;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

import java.math.BigDecimal;
import java.util.Currency;

import org.json.JSONException;
import org.json.JSONObject;

public class FBAnaly {
	
	private static AppEventsLogger s_logger = null;
	
	public static void start(Application application) {
		AppEventsLogger.activateApp(application);
	}
	
	public static void init(Activity activity) {
		s_logger = AppEventsLogger.newLogger(activity);
	}
	
	public static void onAccountCreate(String paramsStr) {
		JSONObject params;
		
		try {
			params = new JSONObject(paramsStr);
			String lordId = params.getString("lordId");
			
			Bundle parameters = new Bundle();
			parameters.putString("fb_registration_method", lordId);
			s_logger.logEvent("fb_mobile_complete_registration", parameters);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void onPurchase(double purchaseAmount, String currencyType) {
		// BigDecimal.valueOf uses the double's shortest text, so 0.99 stays 0.99; an unknown
		// currency code makes Currency.getInstance throw, and nothing here catches it.
		s_logger.logPurchase(BigDecimal.valueOf(purchaseAmount), Currency.getInstance(currencyType));
	}
	
}
