/*
 * On message 1002, fills the detail header from detailList and hands the body lines in items to
 * the adapter. Elements 1 and 2 become the title and source, and element 3 is formatted as the
 * date. Other codes, including 1001, are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

class BaikeinfoHandler extends Handler {
	final Baikeinfo owner;

	BaikeinfoHandler(Baikeinfo owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {

		case 1002:
			owner.titleView.setText(owner.detailList.get(1));
			owner.sourceView.setText(owner.detailList.get(2));
			String date = DateUtils.getInstance().formatToDateMinute(
					owner.detailList.get(3));
			owner.dateView.setText(date);
			owner.adapter.setList(owner.items);
			break;
		}
	}

}
