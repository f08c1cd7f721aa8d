package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class MessageBroadcastReceiver extends BroadcastReceiver {

	final MessageFragment fragment;

	MessageBroadcastReceiver(MessageFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {

		// 新消息到达：重新读取消息列表及未读数
		if ("msg-action-name".equals(intent.getAction())) {
			fragment.handler.sendEmptyMessage(1002);
		}

	}

}
