/*
 * Bridges Lua game code to the CCSdk account SDK, the billing helper, the clipboard and device
 * identifiers. Each Lua call stores its callback id in a static slot and then hops to the UI
 * thread. When the SDK later reports back, the result is posted to the GL thread, where the id is
 * invoked once and released. Everything reaches the Activity through sAppActivity, so init must
 * run before any other method. Login, logout, pay and bind each have their own pending slot, with
 * -1 meaning nothing is pending.
 */
package org.cocos2dx.lua;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.coco.CCAnalyse;
import com.coco.sdk.CCCallback;
import com.coco.sdk.CCSdk;
import com.dataeye.DCAgent;
import com.example.android.trivialdrivesample.util.Purchase;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.swordandlord.ww.R;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxLuaJavaBridge;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static: the class holds process-wide state and is never instantiated in the code
 * here.
 */
public class SDKHelper {
  private static final String TAG = "SDKHelper";
  /**
   * Returned to Lua by getType before the "|1000" suffix is appended.
   */
  public final static String type = "coco_tw";

  //coco sdk aid、cid、sub_cid
  private static final String COCOS_AID = "YOUR_COCO_AID";
  private static final String COCOS_CID = "YOUR_COCO_CID";
  private static final String COCOS_SUB_CID = "0";

  /**
   * Each slot holds the Lua function id of an outstanding request. A second call before the SDK
   * answers overwrites the first id, so the earlier Lua callback is never invoked or released.
   */
  private static int luaFunctionId_login = -1;
  private static int luaFunctionId_loginDefault = -1;
  private static int luaFunctionId_pay = -1;
  private static int luaFunctionId_logout = -1;
  private static int luaFunctionId_bind = -1;


  /**
   * Assigned only by init; every entry point dereferences it, so calling anything first throws
   * NullPointerException.
   */
  private static AppActivity sAppActivity = null;
  /**
   * Set by a successful login or loginDefault and embedded in pay order ids; it stays empty until
   * a login succeeds.
   */
  private static String s_loginUid = "";
  /**
   * Overwritten by every pay call with that request's notifyUrl, then read later by
   * onPayComplete's background thread.
   */
  private static String s_payNotifyUrl = "http://account.game.example:8001/warcraft-account/account/payCallback/coco_tw/default";
  /**
   * Must be called once with the running Activity before any Lua call reaches this class.
   */
  public static void init(AppActivity activity)
  {
    sAppActivity = activity;
    CCSdk.init(activity, COCOS_AID, COCOS_CID, COCOS_SUB_CID);
    
    // Billing is only initialised when Play services are present; otherwise the user just sees a
    // toast and init carries on.
    if(GoogleHelper.getInstance().isGooglePlayServicesAvailable())
    {
      GoogleHelper.getInstance().initPlayBilling();
    }
    else
    {
      Toast.makeText(activity, "NO google play service.", Toast.LENGTH_LONG).show();
    }

    CCAnalyse.init(activity);
    AppsFlyerAnaly.init(activity);
    FBAnaly.init(activity);
  }

  /**
   * Starts the SDK login on the UI thread; the parsed result reaches Lua only on success.
   */
  public static void login(final int luaFunctionId)
  {
    luaFunctionId_login = luaFunctionId;
    sAppActivity.runOnUiThread(new Runnable() {

      @Override
      public void run()
      {
        CCSdk.login(sAppActivity, new CCCallback() {

          @Override
          public void onLoginCallback(String loginCallback)
          {

            Log.i(TAG, "loginCallback");

            // 解析
            try
            {
              JSONObject json = new JSONObject(loginCallback);

              String bindFB = "false";
              String bindMail = "false";
              String userName = "";
              String cocoUID = "";
              String token = "";
              // A missing "state" key throws JSONException, which is caught below, so Lua is never
              // called and luaFunctionId_login stays set.
              int state = json.getInt("state");
              // The account fields are read only on success; if any one is missing the whole
              // callback aborts in the catch block.
              if(state == 0)
              {
                bindFB = json.getString("fb");
                bindMail = json.getString("mal");
                userName = json.getString("un");
                cocoUID = json.getString("coco");
                token = json.getString("tkn");

              }

              if (state == 0)
              {
                s_loginUid = cocoUID;
                Log.i(TAG, " on success " + cocoUID);
                // Underscore-joined reply, e.g. cocoUID "u1", token "t9", fb "true", mal "false"
                // gives "u1_t9_true_false".
                String str = cocoUID + "_" + token + "_" + bindFB + "_" + bindMail;

                SDKHelper.callbackOnGL(luaFunctionId_login, str);
                // callbackOnGL already captured the id as a final argument, so clearing the slot
                // here cannot affect the posted call.
                luaFunctionId_login = -1;
                // A bound mail account wins: its user name becomes the account id. Only if mail is
                // not bound and Facebook is does the Graph lookup fill it in asynchronously.
                if ("true".equals(bindMail))
                {
                  SDKHelper.callbackWithStringOnGL("SdkInterface_setAccountId", userName);
                }
                else if ("true".equals(bindFB))
                {
                  onGetFacebookUserInfo();
                }
              }
              else if (state == -3)
              {
                String info = json.getString("info");
                Toast.makeText(AppActivity.getContext(), info, Toast.LENGTH_LONG).show();
              }
              else if (state == -2)
              {
                Toast.makeText(AppActivity.getContext(), "login fail.", Toast.LENGTH_LONG).show();
              }
              else if (state == -1)
              {
                Toast.makeText(AppActivity.getContext(), "login cancel.", Toast.LENGTH_LONG).show();
              }
              else
              {
                Toast.makeText(AppActivity.getContext(), "login fail.", Toast.LENGTH_LONG).show();
              }
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }

          // These callbacks are required by CCCallback but carry nothing login needs.
          @Override
          public void onLogoutCallback(String s)
          {
          }

          @Override
          public void onCertCallback(String s)
          {
          }

          @Override
          public void onBindFacebookCallback(String s)
          {

          }

        });
      }
    });
  }

  
  /**
   * Same parsing and reply format as login, but through CCSdk.loginDefault and its own pending
   * slot.
   */
  public static void loginDefault(final int luaFunctionId) {
	  luaFunctionId_loginDefault = luaFunctionId;
	    sAppActivity.runOnUiThread(new Runnable() {
	      @Override
	      public void run() {
	    	  
	    	  CCSdk.loginDefault(sAppActivity, new CCCallback() {

	              @Override
	              public void onLoginCallback(String loginDefaultCallback)
	              {
	            	Log.d(TAG, "onLoginDefault....onLoginCallback...");
	                // 解析
	                try
	                {
	                  JSONObject json = new JSONObject(loginDefaultCallback);

	                  String bindFB = "false";
	                  String bindMail = "false";
	                  String userName = "";
	                  String cocoUID = "";
	                  String token = "";
	                  int state = json.getInt("state");
	                  if(state == 0)
	                  {
	                    bindFB = json.getString("fb");
	                    bindMail = json.getString("mal");
	                    userName = json.getString("un");
	                    cocoUID = json.getString("coco");
	                    token = json.getString("tkn");
	                  }

	                  if (state == 0)
	                  {
	                    s_loginUid = cocoUID;
	                    String str = cocoUID + "_" + token + "_" + bindFB + "_" + bindMail;
	                    Log.i(TAG, "loginDefault on success " + cocoUID);
	                    SDKHelper.callbackOnGL(luaFunctionId_loginDefault, str);
	                    luaFunctionId_loginDefault = -1;
	                    if ("true".equals(bindMail))
	                    {
	                      SDKHelper.callbackWithStringOnGL("SdkInterface_setAccountId", userName);
	                    }
	                    else if ("true".equals(bindFB))
	                    {
	                      onGetFacebookUserInfo();
	                    }
	                  }
		              else if (state == -3)
		              {
		                  String info = json.getString("info");
		                  Toast.makeText(AppActivity.getContext(), info, Toast.LENGTH_LONG).show();
		              }
		              else if (state == -2)
		              {
		                  Toast.makeText(AppActivity.getContext(), "login fail.", Toast.LENGTH_LONG).show();
		              }
		              else if (state == -1)
		              {
		                  Toast.makeText(AppActivity.getContext(), "login cancel.", Toast.LENGTH_LONG).show();
		              }
		              else
		              {
		                  Toast.makeText(AppActivity.getContext(), "login fail.", Toast.LENGTH_LONG).show();
		              }	                  
	                }
	                catch (JSONException e)
	                {
	                  e.printStackTrace();
	                }
	              }

	              @Override
	              public void onLogoutCallback(String s)
	              {
	              }

	              @Override
	              public void onCertCallback(String s)
	              {
	              }

	              @Override
	              public void onBindFacebookCallback(String s)
	              {

	              }

	            });
	      }
	    });
	  
  }
  
  /**
   * Only shows the confirmation dialog; the SDK logout and the Lua reply happen in logoutConfirm,
   * which answers the id stored here. Invalid JSON shows no dialog and leaves the id pending.
   */
  public static void logout(String strInfo, final int luaFunctionId)
  {
    Log.d(TAG, "logout..." + strInfo);
    luaFunctionId_logout = luaFunctionId;
    try
    {
    	JSONObject json = new JSONObject(strInfo);
    	// getBoolean needs a "bind" key holding a boolean or "true"/"false", otherwise the catch
    	// below skips the dialog.
    	final boolean isBind = json.getBoolean("bind");
    	sAppActivity.runOnUiThread(new Runnable() {
	      @Override
	      public void run() {
	    	  LogoutTipDialog logoutDialog = new LogoutTipDialog(AppActivity.s_instance, isBind);
	    	  logoutDialog.show();
	      }
	    });
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Performs the SDK logout and always answers luaFunctionId_logout with "success" or "fail".
   */
  public static void logoutConfirm(){
  	sAppActivity.runOnUiThread(new Runnable() {

		@Override
		public void run() {
		 	CCSdk.logout(new CCCallback() {

	    	        @Override
	    	        public void onLoginCallback(final String s) {

	    	        }

	    	        @Override
	    	        public void onLogoutCallback(String callback) {
			  // Starting at -3 means an unparsable callback falls into the failure branch instead
			  // of being silently dropped.
			  int state = -3;
	    	            try
	    	            {
	    	                JSONObject root = new JSONObject(callback);
	    	                state = root.getInt("state");

	    	            }
	    	            catch (JSONException e)
	    	            {
	    	                e.printStackTrace();
	    	            }
	    	            // Both branches release the Lua callback, so Lua always gets exactly one
	    	            // answer once this callback fires.
	    	            if(state==0){
	    	                SDKHelper.callbackOnGL(luaFunctionId_logout, "success");
	    	                luaFunctionId_logout = -1;
	    	            }
	    	            else{
	    	                Toast.makeText(AppActivity.getContext(), "logout fail.", Toast.LENGTH_LONG).show();
	    	                SDKHelper.callbackOnGL(luaFunctionId_logout, "fail");
	    	                luaFunctionId_logout = -1;
	    	            }
	    	            
	    	        }

	    	        @Override
	    	        public void onCertCallback(String s) {

	    	        }

	    	        @Override
	    	        public void onBindFacebookCallback(String s) {

	    	        }
	    	    });
		}
  	});
  }

  /**
   * Parses the Lua purchase request on the UI thread and starts a billing flow; the Lua reply is
   * sent later from onPayComplete.
   */
  public static void pay(final String strInfo, final int luaFunctionId)
  {
    luaFunctionId_pay = luaFunctionId;
    Log.i(TAG, "pay:" + strInfo);
    sAppActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try
        {

          JSONObject json = new JSONObject(strInfo);
          // all fields are required; a missing one aborts the payment
          int payId =  json.getInt("payId");
          double topup =  json.getDouble("topup");
          String money =  json.getString("money");
          String productId =  json.getString("productId");
          String name =  json.getString("name");
          String desc =  json.getString("desc");
          String currencyType =  json.getString("currencyType");
          String serverId =  json.getString("serverId");
          String serverName =  json.getString("serverName");
          String nick =  json.getString("nick");
          String lordId =  json.getString("lordId");
          int keyId =  json.getInt("keyId");
          String notifyUrl =  json.getString("notifyUrl");
          String environment =  json.getString("environment");

          String packName = getAppProcessName(AppActivity.getContext());
          // Order id combines pay id, login uid and lord id, e.g. 12, "u1", "L9" gives "12_u1_L9";
          // before any login it becomes "12__L9".
          String orderId = payId + "_" + s_loginUid+ "_" + lordId;
          Log.i(TAG, "orderId:" + orderId);

          // Stored globally, so the report for any purchase goes to the URL of the most recent pay
          // call.
          s_payNotifyUrl = notifyUrl;
     
          GoogleHelper.getInstance().payPlayBilling(productId, orderId);
          // money arrives as a string and is converted to a Double for the charge-request record.
          BIAnaly.onChargeRequest(orderId,productId,Double.valueOf(money),currencyType,topup);
        }
        catch (JSONException e) {
          e.printStackTrace();
        }


      }
    });
  }

  /**
   * Replies to Lua at once with the billing result, then reports the purchase to the notify URL
   * without delaying that reply.
   */
  public static void onPayComplete(String result, final Purchase purchase)
  {
    callbackOnGL(luaFunctionId_pay, result);
    luaFunctionId_pay = -1;
    // report the purchase to the pay notify server
    new Thread(new Runnable() {
      @Override
      public void run() {
        try
        {
          HttpClient client = new DefaultHttpClient();
          // Reads s_payNotifyUrl when the thread runs, so a pay call made in between changes the
          // destination.
          HttpPost req = new HttpPost(s_payNotifyUrl);

          List<NameValuePair> params = new ArrayList<NameValuePair>();

          String strJson = purchase.getOriginalJson();
          // The server receives the purchase's original JSON as the single form field "param",
          // UTF-8 encoded.
          params.add(new BasicNameValuePair("param", strJson));

          req.setEntity(new UrlEncodedFormEntity(params, "utf-8"));
          HttpResponse response = client.execute(req);
          int returnCode = response.getStatusLine().getStatusCode();
          Log.d(TAG, "onPayComplete return code:" + returnCode);
          // Any status other than 200 is only logged, and no charge-success events are sent.
          if (returnCode == 200)
          {
            String data = EntityUtils.toString(response.getEntity());

            try {
              JSONObject json = new JSONObject(data);
              Log.d(TAG, "onPayComplete return data:" + json);
              String code = json.getString("code");
              // Only a "success" code triggers the success events; any other code is dropped
              // without notice.
              if (code.equals("success"))
              {
                String amountStr = json.getString("amount");
                float amount = Float.parseFloat(amountStr);
                // The server amount is divided by 100 before reporting, e.g. "499" becomes 4.99.
                amount = amount / 100.0f;
                String cc_trans_id = json.getString("orderId");
                // This local shadows the static field type within this block only.
                String type = json.getString("type");
                Log.d(TAG, "onPayComplete return value:" + amount);
                BIAnaly.onChargeSuccess(cc_trans_id);
                AppsFlyerAnaly.onChargeSuccess(amount, type);
                FBAnaly.onPurchase(amount, type);
                DataEyeAnaly.paymentSuccess(cc_trans_id,"",amount,type,"Google支付");
              }
            }
            catch (JSONException e)
            {
              e.printStackTrace();
            }
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }).start();



  }

  /**
   * Asks the user to confirm exit. On yes it logs out of the SDK, answers Lua and ends the
   * process; on cancel the Lua callback is never invoked or released.
   */
  public static void onKeyBackEvent(final int luaFunctionId)
  {
    sAppActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        AlertDialog.Builder builder = new AlertDialog.Builder(sAppActivity);
        builder.setMessage(R.string.closeDialog_content);
        builder.setTitle("");
        builder.setPositiveButton(R.string.closeDialog_yes, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            System.out.println("SDKHelper key back exit!!!!!!!");
              // The logout is not awaited; its callbacks are empty and the process is terminated
              // right after this call returns.
              CCSdk.logout(new CCCallback() {

                  @Override
                  public void onLoginCallback(String s)
                  {
                  }

                  @Override
                  public void onLogoutCallback(String s)
                  {
                  }

                  @Override
                  public void onCertCallback(String s)
                  {
                  }

                  @Override
                  public void onBindFacebookCallback(String s)
                  {
                  }
              });     
              SDKHelper.callbackOnGL(luaFunctionId, "");
              DCAgent.onKillProcessOrExit();
              Cocos2dxHelper.terminateProcess();
          }
        });
        builder.setNegativeButton(R.string.closeDialog_cancel, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialogInterface, int i) {
            dialogInterface.dismiss();
          }
        });
        builder.show();
      }
    });
  }

  /**
   * Copies the JSON "content" field to the system clipboard and echoes that text back to Lua.
   */
  public static void onClipboardCopy(final String strInfo, final int luaFunctionId)
  {
    sAppActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        try {
          JSONObject json = new JSONObject(strInfo);
          String content = json.getString("content");

          // The label is fixed; only the text matters to the paste path.
          ClipData cd = ClipData.newPlainText("Label", content);
          ClipboardManager cm = (ClipboardManager) sAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
          cm.setPrimaryClip(cd);
          SDKHelper.callbackOnGL(luaFunctionId, content);
        }
        catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Always answers Lua exactly once: an empty clipboard or a non-text item yields "".
   */
  public static void onClipboardPaste(final int luaFunctionId)
  {
    sAppActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        ClipboardManager cm = (ClipboardManager) sAppActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData cd = cm.getPrimaryClip();
        if(cd == null)
        {
          SDKHelper.callbackOnGL(luaFunctionId, "");
          return;
        }

        // Only the first clip item is read, and a null getText is turned into an empty string.
        ClipData.Item item = cd.getItemAt(0);
        String text = item.getText() == null ? "" : item.getText().toString();
        SDKHelper.callbackOnGL(luaFunctionId, text);
      }
    });
  }

  /**
   * Stores the bind callback and opens BindDialog; onBindEmail and onBindFacebook answer and
   * release this stored id.
   */
  public static void onShowBind(final int luaFunctionId)
  {
    luaFunctionId_bind = luaFunctionId; 
    sAppActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
    	  BindDialog bindDialog = new BindDialog(AppActivity.s_instance);
    	  bindDialog.show();
    	 
      }
    });
  }

  public static void onBindEmail()
  {
    sAppActivity.runOnUiThread(new Runnable() {
      @Override
      public void run() {
        
			CCSdk.bindEmail(new CCCallback() {

			    @Override
			    public void onLoginCallback(String callback) {
			      Log.d(TAG, "onBindEmail data:" + callback);
			      try
			      {
			        JSONObject json = new JSONObject(callback);
			        int state = json.getInt("state");
			        // Default result; any state other than 0, -1 and -2 is reported as
			        // "email_fail".
			        String result = "email_fail";
			        if(state == 0)
			        {
			          result = "email_success";
			          String username = json.getString("un");
			          SDKHelper.callbackWithStringOnGL("SdkInterface_setAccountId", username);
			          
          	  BindSuccessDialog bindSDialog = new BindSuccessDialog(sAppActivity);
          	  bindSDialog.show();
          	
			        }
			        else if(state == -1)
			        {
			          result = "email_cancel";
			        }
			        else if(state == -2)
			        {
			          result = "email_invalid";
			          Toast.makeText(sAppActivity, "Email already bind game account!!!", Toast.LENGTH_LONG).show();
			        }

			        // Reached for every parsable callback, so Lua hears once per bind attempt; a
			        // JSON error leaves the slot pending.
			        SDKHelper.callbackOnGL(luaFunctionId_bind, result);
			        luaFunctionId_bind = -1;
			      }
			      catch (JSONException e)
			      {
			        e.printStackTrace();
			      }
			    }

			    @Override
			    public void onLogoutCallback(String s) {

			    }

			    @Override
			    public void onCertCallback(String s) {

			    }

			    @Override
			    public void onBindFacebookCallback(String s) {

			    }
			});
      }
    });
  }

  /**
   * Unlike the other entry points this does not hop to the UI thread; the SDK call runs on
   * whatever thread invokes it.
   */
  public static void onBindFacebook()
  {
    CCSdk.bindFacebook(new CCCallback() {

      @Override
      public void onLoginCallback(String s) {

      }

      @Override
      public void onLogoutCallback(String s) {

      }

      @Override
      public void onCertCallback(String s) {

      }

      @Override
      public void onBindFacebookCallback(String s) {
        Log.d(TAG, "onBindFacebook data:" + s);
	// Starting at -3 makes an unparsable payload report "facebook_fail" instead of skipping the
	// Lua reply.
	int state = -3;
        try
        {
          JSONObject json = new JSONObject(s);
          state = json.getInt("state");         
        }
        catch (JSONException e)
        {
          e.printStackTrace();
        }
        
        String result = "facebook_fail";
        // On success the Facebook name is fetched to update the account id, and a success dialog
        // is shown.
        if(state == 0)
        {
          result = "facebook_success";
          onGetFacebookUserInfo();
          BindSuccessDialog bindSDialog = new BindSuccessDialog(sAppActivity);
      	  bindSDialog.show();
        }
        else if(state == -1)
        {
          result = "facebook_cancel";
        }
        else if(state == -2)
        {
          result = "facebook_invalid";
          Toast.makeText(sAppActivity, "Facebook already bind game account!!!", Toast.LENGTH_LONG).show();
        }
        SDKHelper.callbackOnGL(luaFunctionId_bind, result);
        luaFunctionId_bind = -1;
      }
    });
  }

  /**
   * Fetches the Facebook profile with the current access token and sends its "name" to the global
   * Lua function SdkInterface_setAccountId. Used after logins with Facebook bound and after a
   * Facebook bind.
   */
  private static void onGetFacebookUserInfo()
  {
    new Thread(new Runnable()
    {

      @Override
      public void run() {
        try
        {
          // Logs whether a token exists, because the request is built with whatever token is
          // current, even none.
          Log.d(TAG, "facebook onHttpGetFacebookUserInfo, login:" + (AccessToken.getCurrentAccessToken() != null));
          GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject jsonObject, GraphResponse graphResponse) {
              Log.d(TAG, "facebook onHttpGetFacebookUserInfo onComplete:" + jsonObject);
              // A failed request delivers a null object, in which case the account id is left
              // unchanged.
              if(jsonObject != null)
              {
                try
                {
                  String userName = jsonObject.getString("name");
                  SDKHelper.callbackWithStringOnGL("SdkInterface_setAccountId", userName);
                }
                catch (JSONException e)
                {
                  e.printStackTrace();
                }
              }
              Log.d(TAG, "facebook bind newMeRequest:" + jsonObject);
            }
          });
          Bundle param = new Bundle();
          // Many profile fields are requested, but only "name" is read in the callback.
          param.putString("fields","id,name,link,gender,birthday,email,picture,locale,updated_time,timezone,age_range,first_name,last_name");
          request.setParameters(param);
          request.executeAsync();
        }
        catch (Exception e) {
          e.printStackTrace();
        }
      }
    }).start();
  }

  /**
   * Replies "coco_tw|1000" directly on the calling thread instead of posting through callbackOnGL,
   * then releases the id.
   */
  public static void getType(int luaFunctionId)
  {
    Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, type + "|1000");
    Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
    
  }


  /**
   * Builds a UUID string from hashes of the device id, SIM serial and ANDROID_ID, and returns it
   * to Lua on the calling thread.
   */
  public static void getUUID(int luaFunctionId)
  {   
       
        TelephonyManager tm = (TelephonyManager)sAppActivity.getBaseContext().getSystemService(Context.TELEPHONY_SERVICE);
        // Concatenating with "" turns a null result into the text "null", so the hashCode calls
        // below never get null.
        final String tmDevice = "" + tm.getDeviceId();
        final String tmSerial = "" + tm.getSimSerialNumber();
        final String androidId = "" + android.provider.Settings.Secure.getString(sAppActivity.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
        // The high half is androidId's hash; the low half puts the device hash in the upper 32
        // bits and ORs in the serial hash, which is sign-extended, so a negative serial hash sets
        // all of those upper bits.
        UUID deviceUuid = new UUID(androidId.hashCode(), ((long)tmDevice.hashCode() << 32) | tmSerial.hashCode());
        String uniqueId = deviceUuid.toString();
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, uniqueId);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
                
  }

  /**
   * Scans the running processes for this pid and returns its name, or "" if it is not in the list.
   */
  private static String getAppProcessName(Context context) {
    int pid = android.os.Process.myPid();
    ActivityManager mActivityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
    for (ActivityManager.RunningAppProcessInfo appProcess : mActivityManager.getRunningAppProcesses()) {
      if (appProcess.pid == pid) {
        return appProcess.processName;
      }
    }
    return "";
  }

  /**
   * Posts to the GL thread, invokes the Lua function with the string, then releases it, so each id
   * may be answered only once.
   */
  public static void callbackOnGL(final int luaFunctionId, final String result) {
    sAppActivity.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        Cocos2dxLuaJavaBridge.callLuaFunctionWithString(luaFunctionId, result);
        Cocos2dxLuaJavaBridge.releaseLuaFunction(luaFunctionId);
      }
    });
  }

  /**
   * Calls a global Lua function by name; nothing is released, so it can be called any number of
   * times.
   */
  public static void callbackWithStringOnGL(final String luaFunctionName, final String result) {
    sAppActivity.runOnGLThread(new Runnable() {
      @Override
      public void run() {
        Cocos2dxLuaJavaBridge.callLuaGlobalFunctionWithString(luaFunctionName, result);
      }
    });
  }

}
