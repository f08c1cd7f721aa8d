/*
 * Cancels the add-member SMS dialog when the attached view is clicked, without sending anything or
 * touching the form.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {
	final AddFamilyMemberActivity activity;

	DialogDismissListener(AddFamilyMemberActivity addfamilymemberactivity) {
		activity = addfamilymemberactivity;
	}

	@Override
	public void onClick(View view) {
		activity.smsDialog.cancel();
	}
}
