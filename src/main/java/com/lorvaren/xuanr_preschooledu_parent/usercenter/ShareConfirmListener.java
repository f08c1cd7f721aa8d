/*
 * Confirms the SMS dialog. When the activity is not sharing it texts smsText to the stored
 * username; otherwise it only shows a toast. The dialog is cancelled either way.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class ShareConfirmListener implements android.view.View.OnClickListener {
	final AddFamilyMemberActivity activity;

	ShareConfirmListener(AddFamilyMemberActivity addfamilymemberactivity) {
		activity = addfamilymemberactivity;
	}

	@Override
	public void onClick(View view) {
		if (!activity.sharing) {
			activity.sendSms(activity.username, activity.smsText);
		} else {
			activity.showToast("已分享", false);
		}
		activity.smsDialog.cancel();
	}
}
