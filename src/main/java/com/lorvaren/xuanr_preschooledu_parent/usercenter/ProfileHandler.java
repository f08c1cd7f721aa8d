/*
 * Applies profile changes on the main thread once server listeners post a code. The activity
 * fields a case reads must be set before its message is sent. 1001 loads the avatar from
 * pictureUrl. 1002, 1003 and 1004 show the new nickname, phone or mail, write it into userInfo,
 * save that map with AccessTokenKeeper and broadcast "login-action-name". 1005 saves the head URL
 * and base64 image, then shows headDrawable.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lidroid.xutils.BitmapUtils;

class ProfileHandler extends Handler {
	final PersonalProfileActivity activity;
	ProfileHandler(PersonalProfileActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		case 1001:
			// A new BitmapUtils is built for every 1001 message.
			BitmapUtils bitmapUtils = new BitmapUtils(activity);
		     
			// nophoto is shown while the image loads and stays if loading fails.
			bitmapUtils.configDefaultLoadingImage(R.drawable.nophoto);
			bitmapUtils.configDefaultLoadFailedImage(R.drawable.nophoto);
			
			/**
			 * 设置图片解析的格式
			 */
			bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
			
			// With both caches off, each display fetches pictureUrl instead of reusing a stored
			// copy.
			bitmapUtils.configMemoryCacheEnabled(false);
			bitmapUtils.configDiskCacheEnabled(false);

			/**
			 * 加载头像图片
			 */
			bitmapUtils.display(activity.avatarImage, activity.pictureUrl);
			break;
		case 1002:
			activity.nickNameView.setText(activity.nickName);
			activity.userInfo.put("nick_name", activity.nickName);
			// The whole userInfo map is written back after one key changes.
			AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), activity.userInfo);
			activity.intent = new Intent("login-action-name");
			// Lets any receiver registered for this action pick up the changed profile.
			activity.sendBroadcast(activity.intent);
			break;
		case 1003:
			activity.phoneView.setText(activity.phone);
			activity.userInfo.put("phone", activity.phone);
			AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), activity.userInfo);
			activity.intent = new Intent("login-action-name");
			activity.sendBroadcast(activity.intent);
			break;
		case 1004:
			activity.mailView.setText(activity.mailAddress);
			activity.userInfo.put("mail_address", activity.mailAddress);
			AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), activity.userInfo);
			activity.intent = new Intent("login-action-name");
			activity.sendBroadcast(activity.intent);
			break;
		case 1005:
			// Stores the URL and the base64 image alongside showing the drawable that is already
			// in memory.
			AccessTokenKeeper.writeHeadUrl(activity,activity.pictureUrl);
			activity.avatarImage.setImageDrawable(activity.headDrawable);
			AccessTokenKeeper.writeHeadImg(activity,activity.headBase64);
			
			Intent intent = new Intent("login-action-name");
			activity.sendBroadcast(intent);
			break;
		}
	}  
	  
}
