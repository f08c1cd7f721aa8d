package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import java.util.Map;

/**
 * 1001 fills the banner once its data has arrived. 1002, 1003 and 1004 count the unread pushes of
 * the centre (types "7" activities, "8" notices), the class ("10", "4") and the archives ("16" home
 * life, "11" school records) into the badges of the entries showing them.
 */
class HomeHandler extends Handler {

	final HomeFragment fragment;

	HomeHandler(HomeFragment fragment) {
		this.fragment = fragment;
	}

	private int count(String type) {
		return MessageDao.getInstance(fragment.getActivity()).getMessagesOfType(type).length();
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (fragment.getActivity() == null) {
			// a message left over from a tab that is gone
			return;
		}
		int[] badges = fragment.badgeCounts;
		switch (msg.what) {
		case 1001:
			fragment.fillBannerData();
			return;
		case 1002:
			badges[0] = count("7");
			badges[1] = count("8");
			Map dot = (Map) fragment.dotMaps.get(0);
			dot.put("centre_action", badges[0]);
			dot.put("centre_notice", badges[1]);
			dot.put("class_quan", count("9"));
			break;
		case 1003:
			badges[2] = count("10") + count("4");
			break;
		case 1004:
			badges[8] = count("16");
			badges[9] = count("11");
			break;
		}
		fragment.gridAdapter.notifyDataSetChanged();
	}
}
