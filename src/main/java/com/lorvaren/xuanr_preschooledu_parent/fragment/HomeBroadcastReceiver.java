package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Pushes of the centre, the class and the archives refresh the badges of their entries.
 */
class HomeBroadcastReceiver extends BroadcastReceiver {

	final HomeFragment fragment;

	HomeBroadcastReceiver(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("center-action-name".equals(intent.getAction())) {
			fragment.uiHandler.sendEmptyMessage(1002);
		} else if ("baby-class-name".equals(intent.getAction())) {
			fragment.uiHandler.sendEmptyMessage(1003);
		} else if ("baby-record-name".equals(intent.getAction())) {
			fragment.uiHandler.sendEmptyMessage(1004);
		}
	}
}
