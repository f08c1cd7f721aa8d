/*
 * Turns the reply listeners' message codes into screen updates on the owner: 1002, 1003 and 1004
 * each trigger one fill step, while 1001 and any other code fall to default and do nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Handler;
import android.os.Message;

class BabyInfoListHandler extends Handler {
	final Class_babyinfo_List owner;

	BabyInfoListHandler(Class_babyinfo_List class_babyinfo_List) {
		owner = class_babyinfo_List;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1002:
			owner.fillBabyInfo();
			break;
		case 1003:
			owner.fillMainAccountInfo();
			break;
		case 1004:
			owner.listAdapter.setItems(owner.subAccountFields);
			break;
		default:
			break;
		}
	}
}
