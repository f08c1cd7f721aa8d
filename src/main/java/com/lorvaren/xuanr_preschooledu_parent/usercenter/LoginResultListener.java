/*
 * Handles the login reply map: on success it stores the session info, rewrites the remembered
 * account entry, broadcasts, then finishes the login screen; on failure it clears the password and
 * shows the server's text.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.content.Intent;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 登录结果：成功时保存登录信息（SUCCESSFULINFO）、按需记住帐号密码、通知“我的”页刷新并关闭登录页；
 * 失败时清空密码并提示 ERRORDESTRIPTION。
 */
class LoginResultListener implements RequestListener {

	final LoginActivity activity;

	LoginResultListener(LoginActivity loginactivity) {
		activity = loginactivity;
	}

	@Override
	public void requestListener(Map map) {
		// "0000" is the only success code, and the reply must carry ERRORCODE for this check to
		// run.
		if (map.get("ERRORCODE").equals("0000")) {
			AccessTokenKeeper.writeAccessToken(activity, (Map) map.get("SUCCESSFULINFO"));
			// 记住密码：未勾选时清除已记住的帐号密码
			boolean remember = activity.rememberToggle.isChecked();
			// Rewritten on every successful login: with remembering off, empty account and
			// password overwrite whatever was stored before, and FLAG records the checkbox state.
			Map accountMap = new HashMap();
			accountMap.put("main_id", remember ? activity.account : "");
			accountMap.put("PASSWORD", remember ? activity.password : "");
			accountMap.put("FLAG", remember);
			AccessTokenKeeper.writeAccount(activity, accountMap);
			// Sent before finish so that screens listening for login-action-name can refresh.
			activity.sendBroadcast(new Intent("login-action-name"));
			activity.finish();
		} else {
			// Message 1001 is the same password clearing the focus listener triggers.
			activity.handler.sendEmptyMessage(1001);
			String message = (String) map.get("ERRORDESTRIPTION");
			ToastUtil.show(activity, message, Toast.LENGTH_LONG);
		}
	}
}
