/*
 * When the account field loses focus and its text differs from the remembered main_id in
 * activity.accountInfo, sends message 1001 to the activity's handler.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;
import android.widget.EditText;

/**
 * 帐号输入框失去焦点时，帐号与记住的帐号不同则清空密码（LoginHandler 1001）。
 */
class LoginFocusListener implements View.OnFocusChangeListener {
	final LoginActivity activity;

	LoginFocusListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		String account = ((EditText) v).getText().toString();
		// A missing main_id also counts as different, because equals returns false for null.
		if (!hasFocus && !account.equals(activity.accountInfo.get("main_id"))) {
			activity.handler.sendEmptyMessage(1001);
		}
	}
}
