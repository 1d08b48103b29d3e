/*
 * Shows the bind-success layout in the BindDialog theme; its continue button only dismisses the
 * dialog.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.swordandlord.ww.R;

public class BindSuccessDialog extends Dialog {

	public BindSuccessDialog(Context context) {
		super(context, R.style.BindDialog);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);  
        
        setContentView(R.layout.bind_success_dialog);
        
        // R.id.btn_bindsuccess_continue must be in bind_success_dialog, or this lookup returns
        // null and the listener call throws.
        Button btnContinue = findViewById(R.id.btn_bindsuccess_continue);
        btnContinue.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss();
			}
		});
	}
}
