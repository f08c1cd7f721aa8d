/*
 * Listens for the "center-action-name" broadcast and sends message 1001 to CentreStateActivity01's
 * stateHandler. The activity then handles the update on its handler's thread rather than inside
 * the receiver.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class StateActionReceiver extends BroadcastReceiver
{
	final CentreStateActivity01 activity;

	StateActionReceiver(CentreStateActivity01 activity01)
	{
		super();
		activity = activity01;
	}

	@Override
    public void onReceive(Context context, Intent intent) {
        if("center-action-name".equals(intent.getAction()))
		{
        	activity.stateHandler.sendEmptyMessage(1001);
        	System.out.println("~~~~~~~~~~~~???????????????????~~~~~~~~~~~~~~");
		}
    }
}
