/*
 * Handles the result messages of an add-home-life submit on the thread that owns this handler,
 * working on fields of the activity it holds. Message 1001 broadcasts "add_homelife", turns the
 * submit button back on, stops the server DAO, dismisses the progress dialog and closes the
 * activity. Message 1002 does the same cleanup but leaves the activity open. Other codes are
 * ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

class AddHomeLifeHandler extends Handler {

	final AddHomeLifeActivity activity;

	AddHomeLifeHandler(AddHomeLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			// HomeLifeFragment registers for this action, so its list learns about the new entry.
			Intent intent = new Intent("add_homelife");
			activity.sendBroadcast(intent);
			activity.submitButton.setClickable(true);
			if (activity.serverDao != null) {
				activity.serverDao.setExit(true);
			}
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				// Clearing the field makes the null check skip a second dismiss if another message
				// follows.
				activity.progressDialog = null;
			}
			activity.finish();
			break;
		case 1002:
			if (activity.serverDao != null) {
				activity.serverDao.setExit(true);
			}
			activity.submitButton.setClickable(true);
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
				activity.progressDialog = null;
			}
			break;
		}
	}

}
