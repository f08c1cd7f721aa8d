/*
 * Broadcast receiver that turns two actions into handler messages: "quanzi-action-name" sends 1002
 * to reload the comment list, and "circle-action-name" sends 1007 to append stored image URLs.
 * Other actions are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExchangeReceiver extends BroadcastReceiver {
	final ClassExchangeActivity activity;

	ExchangeReceiver(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("quanzi-action-name".equals(action)) {
			activity.handler.sendEmptyMessage(1002);
		} else if ("circle-action-name".equals(action)){
			activity.handler.sendEmptyMessage(1007);
		}
	}
}
