/*
 * Main activity of the game: on create it publishes itself in s_instance, then starts SDKHelper
 * and the DataEye agent. Purchase results go to GoogleHelper first, and Play billing is released
 * on destroy.
 */
package org.cocos2dx.lua;

import android.content.Intent;
import android.os.Bundle;

import com.dataeye.DCAgent;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {

	public static AppActivity s_instance = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// s_instance is set after super.onCreate and is static, so other classes reach the running
		// activity through it; StartTest checks it is this activity.
		s_instance = this;

		SDKHelper.init(this);
		DCAgent.initConfig(this, DataEyeAnaly.DE_APP_ID, DataEyeAnaly.DE_CHANNEL_ID);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The billing helper takes its purchase results; anything else goes on as usual.
		if (!GoogleHelper.getInstance().onActivityResult(requestCode, resultCode, data)) {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onDestroy() {
		// Billing is released before super.onDestroy, while the activity still exists.
		GoogleHelper.getInstance().releasePlayBilling();
		super.onDestroy();
	}
}
