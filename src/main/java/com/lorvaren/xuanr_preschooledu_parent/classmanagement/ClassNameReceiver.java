/*
 * Listens for the "baby-class-name" broadcast and passes it on as message 1001 to the handler of
 * the BabykechengManage screen it was built with.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ClassNameReceiver extends BroadcastReceiver {
	final BabykechengManage manage;

	ClassNameReceiver(BabykechengManage babykechengManage) {
		super();
		this.manage = babykechengManage;
	}

	@Override
	public void onReceive(Context arg0, Intent arg1) {
		if ("baby-class-name".equals(arg1.getAction())) {
			manage.handler.sendEmptyMessage(1001);
		}
	}

}
