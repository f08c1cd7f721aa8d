/*
 * Cancels the settings screen's dialog when the attached view is clicked; the dialog belongs to
 * the activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class DialogCancelListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	DialogCancelListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public void onClick(View v) {
		activity.dialog.cancel();
	}
}
