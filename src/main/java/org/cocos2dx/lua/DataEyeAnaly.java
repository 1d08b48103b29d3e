/*
 * Turns JSON strings into calls on DCAccount, DCCoin, DCLevels, DCTask, DCItem, DCVirtualCurrency,
 * DCEvent and DCAgent, keeping no state of its own. Most methods parse their argument, read the
 * keys they need and pass them straight through. No method catches JSONException: a missing key, a
 * value of the wrong type or text that isn't a JSON object propagates to the caller, and since the
 * keys are read as arguments before the call, a failure sends nothing. Methods with an InLevel
 * suffix take the same keys as their base method plus levelId.
 */
package org.cocos2dx.lua;

import com.dataeye.DCAccount;
import com.dataeye.DCAgent;
import com.dataeye.DCCoin;
import com.dataeye.DCEvent;
import com.dataeye.DCItem;
import com.dataeye.DCTask;
import com.dataeye.DCTaskType;
import com.dataeye.DCVirtualCurrency;
import com.dataeye.plugin.DCLevels;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class DataEyeAnaly {
	
	public static final String DE_APP_ID = "YOUR_DATAEYE_APP_ID";
	public static final String DE_CHANNEL_ID = "coco_tw";	
	public static void login(String paramsStr) throws JSONException {
		JSONObject  params = new JSONObject(paramsStr);
		String accountId = params.getString("accountId");
		String serverName = params.getString("serverName");
		DCAccount.login( accountId, serverName);
		// Follows DCAccount.login on every call and always passes 1, whatever the JSON holds.
		DCAccount.setAccountType( 1);
	}
	
	/**
	 * Ignores paramsStr and never parses it, so any string, even invalid JSON, is accepted.
	 */
	public static void logout(String paramsStr) throws JSONException {
		DCAccount.logout();
	}
	
	public static void setLevel(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCAccount.setLevel(params.getInt("level"));
	}
	
	public static void setCoinNum(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCCoin.setCoinNum( params.getInt("coinNum"),params.getString("coinType"));
	}
	
	public static void coinGain(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		// Keys gain and left must read as ints, e.g.
		// {"reason":"quest","coinType":"gold","gain":50,"left":150}; a fraction such as 50.5 is
		// cut to 50 by getInt.
		DCCoin.gain( params.getString("reason"),params.getString("coinType"),
				params.getInt("gain"),params.getInt("left"));
	}
	
	public static void coinGainInLevel(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCCoin.gainInLevel( params.getString("reason"),params.getString("coinType"),
				params.getInt("gain"),params.getInt("left"),
				params.getString("levelId"));
	}
	
	public static void coinLost(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		// Same shape as coinGain, with lost in place of gain.
		DCCoin.lost( params.getString("reason"),params.getString("coinType"),
				params.getInt("lost"),params.getInt("left"));
	}
	
	public static void coinLostInLevel(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCCoin.lostInLevel( params.getString("reason"),params.getString("coinType"),
				params.getInt("lost"),params.getInt("left"),
				params.getString("levelId"));
	}
	
	public static void levelBegin(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCLevels.begin(params.getString("levelId"));
	}
	
	public static void levelComplete(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCLevels.complete(params.getString("levelId"));
	}
	
	public static void levelFail(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCLevels.fail(params.getString("levelId"),params.getString("reason"));
	}
	
	public static void taskBegin(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		String taskId = params.getString("taskId");
		int taskType = params.getInt("taskType");
		// Starts as DC_Other, so any taskType outside 1 to 5 keeps it; e.g. 3 maps to
		// DC_BranchLine, while 0 or 6 stay DC_Other.
		DCTaskType taskType_ = DCTaskType.DC_Other;
		if(taskType == 1) {
			taskType_ = DCTaskType.DC_GuideLine;
		} else if(taskType == 2) {
			taskType_ = DCTaskType.DC_MainLine;
		} else if(taskType == 3) {
			taskType_ = DCTaskType.DC_BranchLine;
		} else if(taskType == 4) {
			taskType_ = DCTaskType.DC_Daily;
		} else if(taskType == 5) {
			taskType_ = DCTaskType.DC_Activity;
		}
		DCTask.begin(taskId,taskType_);
	}
	
	public static void taskComplete(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCTask.complete(params.getString("taskId"));
	}
	
	public static void taskFail(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCTask.fail(params.getString("taskId"),params.getString("reason"));
	}
	
	public static void itemBuy(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		// The JSON key vituralCurrency must be spelled exactly as written here; a cost under any
		// other key leaves it missing and getInt throws JSONException.
		DCItem.buy(params.getString("itemId"),params.getString("itemType"),
				params.getInt("itemCnt"),params.getInt("vituralCurrency"),
				params.getString("currencyType"),params.getString("consumePoint"));
	}
	
	public static void itemBuyInLevel(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCItem.buyInLevel(params.getString("itemId"),params.getString("itemType"),
				params.getInt("itemCnt"),params.getInt("vituralCurrency"),
				params.getString("currencyType"),params.getString("consumePoint"),
				params.getString("levelId"));
	}
	
	public static void itemGet(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		// Unlike itemBuy, get and consume take a reason and no currency fields.
		DCItem.get(params.getString("itemId"),params.getString("itemType"),
				params.getInt("itemCnt"),params.getString("reason"));
	}
	
	public static void itemGetInLevel(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCItem.getInLevel(params.getString("itemId"),params.getString("itemType"),
				params.getInt("itemCnt"),params.getString("reason"),
				params.getString("levelId"));
	}
	
	public static void itemConsume(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCItem.consume(params.getString("itemId"),params.getString("itemType"),
				params.getInt("itemCnt"),params.getString("reason"));
	}
	
	public static void itemConsumeInLevel(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		DCItem.consumeInLevel(params.getString("itemId"),params.getString("itemType"),
				params.getInt("itemCnt"),params.getString("reason"),
				params.getString("levelId"));
	}
	
	public static void paymentSuccess(String paramsStr) throws JSONException {
	    JSONObject params = new JSONObject(paramsStr);
		String orderId = params.getString("orderId");
		String productId = params.getString("iapId");
		// currencyAmount is read with getString and then parsed, so both 6.99 and "6.99" give
		// 6.99; text such as "abc" throws NumberFormatException, which is not a JSONException.
		double payAmount = Double.parseDouble( params.getString("currencyAmount"));
		String currencyType = params.getString("currencyType");
		String paymentType = params.getString("paymentType");
		DCVirtualCurrency.paymentSuccess(orderId,productId,payAmount,currencyType,paymentType);
	}
	
	/**
	 * Overload for callers that already hold the values; it does no parsing, so it throws nothing
	 * for bad JSON.
	 */
	public static void paymentSuccess(String orderId,String productId,float payAmount,String currencyType,String paymentType) {
		DCVirtualCurrency.paymentSuccess(orderId,productId,payAmount,currencyType,paymentType);
	}
	
	public static void onEvent(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		// With no eventId key the method returns without sending anything.
		if(params.has("eventId")) {
			String eventId = params.getString("eventId");
			if(params.has("map")) {
				// map is read with getString and parsed again, so it must be JSON object text; a
				// nested object also works because getString turns it into its text.
				JSONObject map = new JSONObject(params.getString("map"));
				HashMap<String, String> hashMap = new HashMap<String, String>();
				
				Iterator<?> it = map.keys();
				while (it.hasNext()) {
					String key = it.next().toString();
					// Values become strings, so {"count":3} gives count="3".
					String value = map.getString(key);
					hashMap.put(key, value);
				}
				DCEvent.onEvent(eventId, hashMap);
			} else {
				// An event without map is still sent, with an empty HashMap.
				DCEvent.onEvent(eventId, new HashMap<String, String>());
			}
		}
	}
	
	public static void reportError(String paramsStr) throws JSONException {
		JSONObject params = new JSONObject(paramsStr);
		// Both title and error are required; either one missing throws before reportError runs.
		DCAgent.reportError(params.getString("title"), params.getString("error"));
	}
}
