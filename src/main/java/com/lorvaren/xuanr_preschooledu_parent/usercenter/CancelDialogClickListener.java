/*
 * Dismisses PersonalProfileActivity's photoDialog on click; cancel also fires any cancel listener
 * set on that dialog.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	final PersonalProfileActivity activity;
	CancelDialogClickListener(PersonalProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.photoDialog.cancel();
	}

}
