/*
 * Applies one profile edit from the popup dialog. The action code picks the field (1 user name, 2
 * nickname, 3 phone, 4 mail address). The text is copied into the activity and the dialog closed,
 * and then flagNo picks which request is sent.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class PersonalProfileClickListener implements android.view.View.OnClickListener {

	private int action;
	final PersonalProfileActivity activity;

	public PersonalProfileClickListener(PersonalProfileActivity personalprofileactivity, int action) {
		super();
		this.activity = personalprofileactivity;
		this.action = action;
	}

	@Override
	public void onClick(View v) {
		switch (action) {
		case 4: {
			activity.mailAddress = activity.inputField.getText().toString();
			activity.popupDialog.cancel();
			// flagNo "1" updates the main account through UpdateAboutInfo, and "2" uses the
			// sub-user call with subUserId. Any other flagNo keeps the value locally and sends
			// nothing.
			if ("1".equals(activity.flagNo)) {
				// In UpdateAboutInfo, mail uses field code "3", phone "2" and nickname "1", and
				// each field has its own response listener.
				activity.serverDao.UpdateAboutInfo(activity.mainId, activity.session, "3", activity.mailAddress,
						activity.avatarListener);
			} else if ("2".equals(activity.flagNo)) {
				activity.serverDao.UpdateUserSubMailAddress(activity.mainId, activity.session, activity.subUserId,
						activity.mailAddress, activity.avatarListener);
			}
			break;
		}
		case 3: {
			activity.phone = activity.inputField.getText().toString();
			activity.popupDialog.cancel();
			if ("1".equals(activity.flagNo)) {
				activity.serverDao.UpdateAboutInfo(activity.mainId, activity.session, "2", activity.phone, activity.updateListener);
			} else if ("2".equals(activity.flagNo)) {
				activity.serverDao.UpdateUserSublinkWay(activity.mainId, activity.session, activity.subUserId,
						activity.phone, activity.updateListener);
			}
			break;
		}
		case 1: {
			// The entered user name is only stored; no update request is sent
			activity.userName = activity.inputField.getText().toString();
			activity.popupDialog.cancel();
			break;
		}
		case 2: {
			activity.nickName = activity.inputField.getText().toString();
			activity.popupDialog.cancel();
			if ("1".equals(activity.flagNo)) {
				activity.serverDao
						.UpdateAboutInfo(activity.mainId, activity.session, "1", activity.nickName, activity.ownerListener);
			} else if ("2".equals(activity.flagNo)) {
				activity.serverDao.UpdateUserSubNickNameInfo(activity.mainId, activity.session, activity.subUserId,
						activity.nickName, activity.ownerListener);
			}
			break;
		}
		default:
			break;
		}
	}
}
