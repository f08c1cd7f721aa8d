/*
 * Forwards a "msg-action-name" broadcast as message 1002 to the fragment's handler, which reloads
 * recommendations; any other action is ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecommendMsgReceiver extends BroadcastReceiver {

	final RecommendFragment fragment;

	RecommendMsgReceiver(RecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		if ("msg-action-name".equals(intent.getAction())) {
			fragment.handler.sendEmptyMessage(1002);
		}

	}

}
