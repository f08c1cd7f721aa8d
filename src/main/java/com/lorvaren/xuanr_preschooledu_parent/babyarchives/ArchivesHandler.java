package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

/**
 * On 1001, re-reads the unread pushes of types "16" (home life) and "11" (school records) and
 * marks tabs 0 and 1 with the arrow while any are left; the lists clear them row by row.
 */
class ArchivesHandler extends Handler {

	final BabyArchivesFragmentActivity activity;

	ArchivesHandler(BabyArchivesFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			// offsetLeft / offsetTop: 1 while type "16" / "11" messages are waiting
			activity.offsetLeft = MessageDao.getInstance(activity).getMessagesOfType("16").length() > 0 ? 1 : 0;
			activity.offsetTop = MessageDao.getInstance(activity).getMessagesOfType("11").length() > 0 ? 1 : 0;
			((RadioButton) activity.tabGroup.getChildAt(0)).setCompoundDrawables(null, null,
					activity.offsetLeft == 1 ? activity.arrowDrawable : null, null);
			((RadioButton) activity.tabGroup.getChildAt(1)).setCompoundDrawables(null, null,
					activity.offsetTop == 1 ? activity.arrowDrawable : null, null);
			break;
		}
	}
}
