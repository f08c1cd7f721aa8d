/*
 * Turns broadcasts into handler messages for ClassExchangeActivity. The "quanzi-action-name"
 * action sends 1002, which clears and reloads the circle list. "circle-action-name" sends 1007,
 * which adds stored image URLs. Any other action is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ExchangeActionReceiver extends BroadcastReceiver
{
	final ClassExchangeActivity activity;

	ExchangeActionReceiver(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
        if("quanzi-action-name".equals(action)) {
        	activity.handler.sendEmptyMessage(1002);
        } else if("circle-action-name".equals(action)) {
			activity.handler.sendEmptyMessage(1007);
		}
    }
}
