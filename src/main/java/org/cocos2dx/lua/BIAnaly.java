package org.cocos2dx.lua;

import com.coco.analyse.game.CCAccount;
import com.coco.analyse.game.CCPayment;

import org.json.JSONException;
import org.json.JSONObject;

public class BIAnaly {
	
	/**
	 * Set by the first login that parses fully and cleared at logout; while it is non-null, later
	 * onAccountLogin calls return early.
	 */
	private static CCAccount s_account = null;
	
	public static void onAccountLogin(String paramsStr) {
		if (s_account != null)
			return;
		
		JSONObject params;
		
		try {
			params = new JSONObject(paramsStr);
			
			String lordId = params.getString("lordId");
			String nickName = params.getString("nick");
			int level = params.getInt("level");
			String serverName = params.getString("serverName");
			
			// Every JSON read happens before this assignment, so a parse failure leaves s_account
			// null and a later login can try again.
			s_account = CCAccount.createAccount(lordId);
			s_account.setName(nickName);
			s_account.setLevel(level);
			s_account.setAccountType("REGISTERED");
			s_account.setGameServer(serverName);
			
			CCAccount.accountLogin(s_account);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void onAccountLogout(String paramsStr) {
		CCAccount.accountLogout();
		s_account = null;
	}
	
	/**
	 * Before any login, or after logout, this does nothing; after login it only changes the level
	 * on the held account.
	 */
	public static void onAccountLevelUp(String paramsStr) {
		if (s_account == null)
			return;
		
		JSONObject params;
		
		try {
			params = new JSONObject(paramsStr);
			int level = params.getInt("level");	
			
			s_account.setLevel(level);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void onChargeRequest(String rmbOrderId, String iapId, double rmbAmount,
			String currencyType, double cashAmount) {
		// The payment type is always "card".
		CCPayment.onChargeRequest(rmbOrderId, iapId, rmbAmount, currencyType, cashAmount,
				"card");
	}
	
	public static void onChargeSuccess(String rmbOrderId) {
		CCPayment.onChargeSuccess(rmbOrderId);
	}
	
	public static void onChargeFailed(String rmbOrderId, String reason) {
		CCPayment.onChargeFailed(rmbOrderId, reason);
	}

	
}
