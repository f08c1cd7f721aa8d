package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * Opens the gallery picker; its result comes back to the activity with request code 0.
 */
class ProfileActionClickListener implements View.OnClickListener {
	final PersonalProfileActivity activity;
	ProfileActionClickListener(PersonalProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.startActivityForResult(new Intent(Intent.ACTION_PICK).setDataAndType(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"), 0);
	}

}
