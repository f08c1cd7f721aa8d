/*
 * Turns a "login-action-name" broadcast into message 1001, which makes UserCenterHandler reread
 * the stored login and refresh the screen; any other action is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class UserCenterLoginReceiver extends BroadcastReceiver {

	final UserCenterFragment fragment;

	UserCenterLoginReceiver(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("login-action-name".equals(intent.getAction())) {
			fragment.messageHandler.sendEmptyMessage(1001);
		}

	}

}
