/*
 * Logs out on click. It clears the stored access token, resets the JPush alias and tags to empty
 * values, and closes every activity through ExitApplication.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.lorvaren.xuanr_preschooledu_parent.exit.ExitApplication;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

import java.util.HashSet;
import java.util.Set;

class LogoutClickListener implements android.view.View.OnClickListener {
	final SettingActivity activity;

	LogoutClickListener(SettingActivity settingactivity) {
		activity = settingactivity;
	}

	@Override
	public void onClick(View v) {
		AccessTokenKeeper.clear(activity.getApplicationContext());
		final Set<String> tags = new HashSet<String>();
		JPushInterface.setAliasAndTags(activity, "", tags);
		ExitApplication.getInstance().exitAll();
	}
}
