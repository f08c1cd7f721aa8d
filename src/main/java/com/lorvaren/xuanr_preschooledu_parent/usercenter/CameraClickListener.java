package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

/**
 * Opens the camera through the activity.
 */
class CameraClickListener implements View.OnClickListener {
	final PersonalProfileActivity activity;
	CameraClickListener(PersonalProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.openCamera();
	}

}
