/*
 * Shows a binding dialog whose close button only dismisses it, while the Facebook and email
 * buttons first call the matching SDKHelper method and then dismiss.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.swordandlord.ww.R;

public class BindDialog extends Dialog {

	/**
	 * Uses R.style.BindDialog; the second constructor lets a caller pick another theme.
	 */
	public BindDialog(Context context) {
		super(context, R.style.BindDialog);
	}
	
	public BindDialog(Context context, int theme) {
		super(context, theme);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        
        setContentView(R.layout.bind_dialog);
        
        // These ids must exist in R.layout.bind_dialog, or findViewById returns null and
        // setOnClickListener throws.
        Button btnClose = findViewById(R.id.btn_bind_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
        
        Button btnFacebook = findViewById(R.id.btn_bind_facebook);
        btnFacebook.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SDKHelper.onBindFacebook();
				
				dismiss();
			}
		});
        
        Button btnEmail = findViewById(R.id.btn_bind_email);
        btnEmail.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SDKHelper.onBindEmail();
				
				dismiss();
			}
		});
	}
}
