/*
 * Clears the login form's password field on message 1001, after the base Handler has seen the
 * message first.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;

class LoginHandler extends Handler {
	final LoginActivity activity;

	LoginHandler(LoginActivity loginactivity) {
		super();
		activity = loginactivity;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		switch (message.what) {
		default:
			break;
		case 1001:
			activity.passwordEdit.setText("");
			break;
		}
	}
}
