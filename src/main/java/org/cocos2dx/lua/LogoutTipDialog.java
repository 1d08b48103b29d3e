/*
 * Shows a logout confirmation dialog in the BindDialog style. Its tip text depends on whether the
 * account is bound. Only the yes button calls SDKHelper.logoutConfirm; the close and no buttons
 * just dismiss.
 */
package org.cocos2dx.lua;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.swordandlord.ww.R;

public class LogoutTipDialog extends Dialog {
    private boolean mIsBind;

    public LogoutTipDialog(Context context, boolean isBind) {
        super(context, R.style.BindDialog);
        mIsBind = isBind;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.logout_dialog);
        //按钮
        Button btnClose = findViewById(R.id.btn_bind_close);
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutTipDialog.this.dismiss();
            }
        });

        TextView tipView = findViewById(R.id.text_logout_tip);
        // The constructor's isBind flag chooses between the account tip and the tourist tip.
        if (mIsBind) {
            tipView.setText(R.string.logout_tip_account);
        } else {
            tipView.setText(R.string.logout_tip_tourist);
        }
        Button btnNo = findViewById(R.id.btn_no);
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogoutTipDialog.this.dismiss();
            }
        });
        Button btnYes = findViewById(R.id.btn_yes);
        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation is sent to SDKHelper before the dialog closes.
                SDKHelper.logoutConfirm();
                LogoutTipDialog.this.dismiss();
            }
        });
    }
}
