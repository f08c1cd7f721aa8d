/*
 * Turns a "baby-record-name" broadcast into message 1005 on the record fragment's handler, which
 * reloads the marker keys. Other actions are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BabyRecordNameReceiver extends BroadcastReceiver {

	final BabyRecordFregment fragment;

	BabyRecordNameReceiver(BabyRecordFregment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("baby-record-name".equals(intent.getAction())) {
			fragment.handler.sendEmptyMessage(1005);
		}
	}

}
