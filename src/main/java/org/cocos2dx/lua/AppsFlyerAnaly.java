/*
 * Forwards game events to AppsFlyerLib: init stores the Activity and starts tracking, and every
 * other method takes its context from that stored Activity, so init must run first. Most methods
 * parse a JSON string, build an event-value map and call trackEvent; a parse failure is printed
 * and that event is dropped. onChargeSuccess takes plain arguments instead of JSON.
 */
package org.cocos2dx.lua;

import android.app.Activity;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppsFlyerAnaly {
	
	private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";
	/**
	 * Set only by init; it stays null until then, so any event method called earlier fails when it
	 * reads s_activity.
	 */
	private static Activity s_activity = null;
	
	public static void init(Activity activity) {
		s_activity = activity;
		
		AppsFlyerLib.getInstance().startTracking(s_activity.getApplication(), AF_DEV_KEY);
	}
	
	public static void onAccountCreate(String paramsStr) {
		JSONObject params;
		
		try {
			params = new JSONObject(paramsStr);
			// getInt accepts a number or a numeric string such as "42"; anything else throws, and
			// the event is skipped.
			int userId = params.getInt("lordId");
			
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("userId", userId);
			
			AppsFlyerLib.getInstance().trackEvent(s_activity.getApplicationContext(),
					"af_complete_registration", eventValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void onAccountLogin(String paramsStr) {
		JSONObject params;
		
		try {
			params = new JSONObject(paramsStr);
			int userId = params.getInt("lordId");
			
			// Set before trackEvent so the customer id is already in place when af_login is sent;
			// for lordId 42 the id is the string "42".
			AppsFlyerLib.getInstance().setCustomerUserId(String.valueOf(userId));
			
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("userId", userId);
			
			AppsFlyerLib.getInstance().trackEvent(s_activity.getApplicationContext(),
					"af_login", eventValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void onChargeSuccess(float value, String currencyType) {
		Map<String, Object> eventValue = new HashMap<String, Object>();
		// The float is boxed into the map as a Float; nothing here catches failures, unlike the
		// JSON-based methods.
		eventValue.put("af_revenue", value);
		eventValue.put("af_currency", currencyType);
		
		AppsFlyerLib.getInstance().trackEvent(s_activity.getApplicationContext(),
				"af_purchase", eventValue);
	}
	
	// 更新包体开始
	public static void onUpdateZipStart(String paramsStr) {
		JSONObject params;
		
		try {
			// Parsing decides whether the event is sent: text that isn't a JSON object jumps to
			// the catch before trackEvent.
			params = new JSONObject(paramsStr);
			
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("update_zip", "start");
			
			AppsFlyerLib.getInstance().trackEvent(s_activity.getApplicationContext(),
					"ev_update_zip_start", eventValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 更新包体完成
	public static void onUpdateZipEnd(String paramsStr) {
		JSONObject params;
		
		try {
			params = new JSONObject(paramsStr);
			
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("update_zip", "end");
			
			AppsFlyerLib.getInstance().trackEvent(s_activity.getApplicationContext(),
					"ev_update_zip_end", eventValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// 更新资源开始
	public static void onUpdateFileStart(String paramsStr) {
		JSONObject params;
		
		try {
			params = new JSONObject(paramsStr);
			
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("update_file", "start");
			
			AppsFlyerLib.getInstance().trackEvent(s_activity.getApplicationContext(),
					"ev_update_file_start", eventValue);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	//更新资源完成
	public static void onUpdateFileEnd(String paramsStr) {
		JSONObject params;
				
		try {
			// As in the other three update methods, the event map holds one fixed key and value.
			params = new JSONObject(paramsStr);
					
			Map<String, Object> eventValue = new HashMap<String, Object>();
			eventValue.put("update_file", "end");
					
			AppsFlyerLib.getInstance().trackEvent(s_activity.getApplicationContext(),
					"ev_update_file_end", eventValue);
		} catch (JSONException e) {
		e.printStackTrace();
		}
	}
	
}
