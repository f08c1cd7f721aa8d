package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 活动广播监听
 *
 */
class ClassQuanReceiver extends BroadcastReceiver {
	/**外部class**/
	final ClassQuanFragment a_quanzi;
	
	ClassQuanReceiver(ClassQuanFragment a_quanzi) {
		this.a_quanzi = a_quanzi;
	}

	/**
	 * 监听到广播后, 接收一下广播消息
	 */
	@Override
	public void onReceive(Context context, Intent quanziIntent) {
		String action = quanziIntent.getAction();
		// Centre and circle pushes ("center-action-name", "circle-action-name") send message 1005
		// to the fragment's handler; any other action is ignored.
		if ("center-action-name".equals(action) || "circle-action-name".equals(action)) {
			a_quanzi.handler.sendEmptyMessage(1005);
		}
	}
}
