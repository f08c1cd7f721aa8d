/*
 * Click listener that forwards every click to the profile activity's openCamera.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

/**
 * 拍照：打开相机（请求码 1）。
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
