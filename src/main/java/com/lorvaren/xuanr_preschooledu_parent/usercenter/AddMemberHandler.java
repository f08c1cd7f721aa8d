/*
 * Handles message 1001 after a family member is added. It clears the entry form and resets the
 * birthday to today. It then opens the SMS dialog with the returned NAME and PASSWORD, or shows a
 * warning toast when either is empty or the literal "null".
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class AddMemberHandler extends Handler {
	final AddFamilyMemberActivity activity;

	AddMemberHandler(AddFamilyMemberActivity addfamilymemberactivity) {
		super();
		activity = addfamilymemberactivity;
	}

	@Override
	public void handleMessage(Message message) {
		switch (message.what) {
		case 1001: {
			activity.nameEdit.setText("");
			activity.passwordEdit.setText("");
			activity.phoneEdit.setText("");
			// A fresh Calendar is taken so the next birthday pick starts from the current date,
			// not from the last member's.
			activity.calendar = Calendar.getInstance();
			activity.birthdayView.setText((new SimpleDateFormat("yyyy-MM-dd")).format(activity.calendar.getTime()));
			String name = (String) activity.userMap.get("NAME");
			String pwd = (String) activity.userMap.get("PASSWORD");
			if (TextUtils.isEmpty(name) || "null".equals(name) || TextUtils.isEmpty(pwd) || "null".equals(pwd)) {
				Toast.makeText(activity, "亲！账号已添加，请勿重复添加！", Toast.LENGTH_LONG).show();
			} else {
				activity.showSmsDialog((String) activity.userMap.get("NAME"), (String) activity.userMap.get("PASSWORD"));
			}
			break;
		}
		default:
			break;
		}
	}
}
