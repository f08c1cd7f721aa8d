/*
 * Stores whether the show-password box is checked in the activity's showPassword flag; it does not
 * change the password field itself.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.CompoundButton;

class RegisterCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final RegisterActivity activity;

	RegisterCheckedListener(RegisterActivity registeractivity) {
		activity = registeractivity;
	}

	@Override
	public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
		activity.showPassword = flag;
	}
}
