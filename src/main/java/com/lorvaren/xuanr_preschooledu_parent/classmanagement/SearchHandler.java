/*
 * Adds search results on the handler's thread. Message 1001 appends each row to the fragment's
 * items and one false flag to checkedItems, which keeps both lists the same length and starts new
 * rows collapsed.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class SearchHandler extends Handler {
	final Babykecheng_keshisearchFragment fragment;

	SearchHandler(Babykecheng_keshisearchFragment babykecheng_keshisearchFragment) {
		super();
		this.fragment = babykecheng_keshisearchFragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			// A null payload adds nothing but still redraws the list.
			if (msg.obj != null) {
				ArrayList temp = (ArrayList) msg.obj;
				fragment.items.addAll(temp);
				for (int index = 0; index < temp.size(); index++) {
					fragment.checkedItems.add(false);
				}
			}
			fragment.adapter.notifyDataSetChanged();
			break;

		default:
			break;
		}
	}
}
