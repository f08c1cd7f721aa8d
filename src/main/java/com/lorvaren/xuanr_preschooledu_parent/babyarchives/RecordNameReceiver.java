package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RecordNameReceiver extends BroadcastReceiver {

	final BabyArchivesFragmentActivity activity;

	RecordNameReceiver(BabyArchivesFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A new archive push: the tab marks are read again.
		if ("baby-record-name".equals(intent.getAction())) {
			activity.handler.sendEmptyMessage(1001);
		}
	}
}
