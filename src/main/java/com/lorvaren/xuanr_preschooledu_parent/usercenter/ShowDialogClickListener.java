/*
 * Shows activity.loadingDialog on click; TongBiHandler cancels that dialog on message 1003.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class ShowDialogClickListener implements View.OnClickListener {
	final MyTongBiActivity activity;
	ShowDialogClickListener(MyTongBiActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadingDialog.show();
	}

}
