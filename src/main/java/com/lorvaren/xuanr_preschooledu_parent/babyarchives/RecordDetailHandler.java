package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;

class RecordDetailHandler extends Handler {

	final BabyRecordDetailActivity activity;

	RecordDetailHandler(BabyRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// 显示成绩单：recordList 与 photoList 已填好
		case 1001:
			activity.showRecordDetails();
			break;
		}
	}
}
