package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.DialogInterface;

/**
 * Cancelling the progress dialog gives up the submit: the button works again and the request
 * is told to stop.
 */
class AddHomeLifeCancelListener implements DialogInterface.OnCancelListener {

	final AddHomeLifeActivity activity;

	AddHomeLifeCancelListener(AddHomeLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		activity.submitButton.setClickable(true);
		activity.progressDialog.dismiss();
		if (activity.serverDao != null)
			activity.serverDao.setExit(true);
		activity.progressDialog = null;
	}
}
