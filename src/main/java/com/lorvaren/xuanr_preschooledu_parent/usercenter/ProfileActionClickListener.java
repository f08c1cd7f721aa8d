package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

/**
 * Opens the camera through the activity.
 */
class ProfileActionClickListener implements View.OnClickListener {
	final PersonalProfileActivity activity;
	ProfileActionClickListener(PersonalProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.openCamera();
	}

}
