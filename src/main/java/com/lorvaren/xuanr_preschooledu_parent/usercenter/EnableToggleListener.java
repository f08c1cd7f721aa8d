/*
 * Switches the baby-info fields between editing and read-only display as the toggle changes.
 * Checked enables the nickname, birthday and school edits on a white background. Unchecked
 * disables them on a transparent one so they read as plain text.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.CompoundButton;

import com.lorvaren.xuanr_preschooledu_parent.R;

class EnableToggleListener implements CompoundButton.OnCheckedChangeListener {
	final BabyInfoActivity activity;

	EnableToggleListener(BabyInfoActivity babyinfoactivity) {
		activity =  babyinfoactivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean flag) {
		// Both branches touch the same three fields, so a new editable field must be added to each
		// branch to keep the two states mirrored.
		if (flag) {
			activity.nicknameEdit.setEnabled(true);
			activity.nicknameEdit.setBackgroundColor(activity.getResources().getColor(R.color.white));
			activity.birthdayEdit.setEnabled(true);
			activity.birthdayEdit.setBackgroundColor(activity.getResources().getColor(R.color.white));
			activity.schoolEdit.setEnabled(true);
			activity.schoolEdit.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else {
			activity.nicknameEdit.setEnabled(false);
			activity.nicknameEdit.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
			activity.birthdayEdit.setEnabled(false);
			activity.birthdayEdit.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
			activity.schoolEdit.setEnabled(false);
			activity.schoolEdit.setBackgroundColor(activity.getResources().getColor(android.R.color.transparent));
		}
	}
}
