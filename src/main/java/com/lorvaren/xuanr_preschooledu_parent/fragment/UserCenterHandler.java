/*
 * Updates the user-centre screen on the looper it was created on. Code 1001 rereads the stored
 * token map. When SESSION is non-empty it hides the login prompt, fills in the names and avatar
 * and makes the login row unclickable; otherwise it makes that row clickable. Codes 1002 and 1003
 * open the fragment's dialogs from the lists the server listeners stored.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lidroid.xutils.BitmapUtils;

class UserCenterHandler extends Handler {

	final UserCenterFragment fragment;

	UserCenterHandler(UserCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 1001:
			fragment.accessTokenMap = AccessTokenKeeper.readAccessToken(fragment.getActivity());
			// A null or empty SESSION counts as logged out.
			if (!TextUtils.isEmpty((CharSequence) fragment.accessTokenMap.get("SESSION"))) {
				// 已经登录
				fragment.loginPromptView.setVisibility(View.GONE);
				String nickName = (String) fragment.accessTokenMap.get("nick_name");
				// With no nick name, the plain name goes into the nick-name field and the label is
				// blanked.
				if (!TextUtils.isEmpty(nickName)) {
					fragment.nickNameText.setText(nickName);
					fragment.nickNameLabel.setText(nickName);
				} else {
					fragment.nickNameText.setText((String) fragment.accessTokenMap.get("name"));
					fragment.nickNameLabel.setText("");
				}
				fragment.nickNameText.setVisibility(View.VISIBLE);
				fragment.nameText.setText((CharSequence) fragment.accessTokenMap.get("name"));

				BitmapUtils bmpMgr = new BitmapUtils(fragment.getActivity());

				bmpMgr.configDefaultLoadingImage(R.drawable.person);
				bmpMgr.configDefaultLoadFailedImage(R.drawable.person);
				bmpMgr.configDefaultBitmapConfig(Bitmap.Config.RGB_565);
				// With memory and disk caching both off, each 1001 loads the picture again.
				bmpMgr.configMemoryCacheEnabled(false);
				bmpMgr.configDiskCacheEnabled(false);

				String portrait = (String) fragment.accessTokenMap.get("picture");
				String base64Image = (String) fragment.accessTokenMap.get("headimg_str");
				// A picture URL wins over the Base64 image; with neither, both image views keep
				// what they already showed.
				if (!TextUtils.isEmpty(portrait)) {
					bmpMgr.display(fragment.avatarImage, portrait);
					bmpMgr.display(fragment.avatarImageSmall, portrait);
				} else if (!TextUtils.isEmpty(base64Image)) {
					byte[] bitmapArray = Base64.decode(base64Image, Base64.DEFAULT);
					// decodeByteArray returns null for bytes it cannot decode.
					Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
					BitmapDrawable bpDraw = new BitmapDrawable(bitmap);
					fragment.avatarImage.setImageDrawable(bpDraw);
					fragment.avatarImageSmall.setImageDrawable(bpDraw);

				}
				fragment.loginView.setClickable(false);
			} else {
				// 尚未登录
				fragment.loginView.setClickable(true);
			}
			break;
		case 1002:

			// redFlowerList must hold at least three items: item 2 is the flagged text and item 1
			// the times text.
			fragment.showInfoDialog((String) fragment.redFlowerList.get(2), (String) fragment.redFlowerList.get(1));
			break;
		case 1003:

			// childMoneyList must hold at least two items; item 1 is the balance.
			fragment.showBalanceDialog((String) fragment.childMoneyList.get(1));
			break;
		}
	}

}
