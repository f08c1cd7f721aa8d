/*
 * Shows the signed-in user's profile from the stored account map and lets the user edit it.
 * onCreate copies the map into String fields, binds and fills the views, and wires the row clicks;
 * the edit rows open an EditInfoDialog. The avatar row starts a chain of activity results: a
 * camera photo (request 1) or a returned image Uri (request 0) goes to the crop screen (request
 * 2), and the cropped bitmap is Base64-encoded and uploaded. That upload reads mainId, session,
 * flagNo, subUserId and pictureUrl, so these must be loaded before any result arrives.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao;
import com.lorvaren.xuanr_preschooledu_parent.util.BitmapUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.PhoneValidator;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Map;

public class PersonalProfileActivity extends Activity implements
		OnClickListener {
	private View backButton;
	private View avatarRow;
	private View headRow;
	private View nickNameRow;
	private View changePasswordRow;
	private View mailRow;
	private View phoneRow;
	ImageView avatarImage;
	AlertDialog photoDialog;
	Map userInfo;
	TextView nickNameView;
	private TextView userNameView;
	String userName;
	String nickName;
	String pictureUrl;
	String mainId;
	String session;
	String subUserId;
	String flagNo;
	String mailAddress;
	String phone;
	TextView mailView;
	TextView phoneView;
	String headBase64;

	Drawable headDrawable;
	Dialog popupDialog;
	EditText inputField;
	Intent intent;
	ServerDao serverDao;
	/**
	 * Each listener is built during construction and holds this activity; of these, only
	 * uploadListener is passed to a call in this class.
	 */
	ServerDao.RequestListener ownerListener = new NicknameUpdateListener(this);
	ServerDao.RequestListener updateListener = new PhoneUpdateListener(this);
	ServerDao.RequestListener avatarListener = new MailUpdateListener(this);
	private ServerDao.RequestListener uploadListener = new HeadUpdateListener(
			this);

	Handler refreshHandler = new ProfileHandler(this);

	/**
	 * Maps null, "" and the literal text "null" to "", and returns any other value unchanged; for
	 * example, "abc" stays "abc".
	 */
	private String nullToEmpty(String obj) {
		if (TextUtils.isEmpty(obj)) {
			return "";
		}
		if ("null".equals(obj)) {
			return "";
		}
		return obj;
	}

	/**
	 * Reads the cropped bitmap from the "data" extra that cropImage asks for with return-data;
	 * when there are no extras, nothing happens.
	 */
	private void saveCroppedAvatar(Intent picdata) {
		Bundle extras = picdata.getExtras(); // 从返回的结果中的到图片
		if (extras != null) {
			Bitmap bitmap = extras.getParcelable("data"); // 拿到bitmap
			bitmap = BitmapUtils.compressAndScale(bitmap);
			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			bitmap.compress(Bitmap.CompressFormat.PNG, 60, stream); // 压缩
			// The Base64 text is kept in headBase64 and sent as the upload body; decoding it back
			// gives headDrawable exactly the bytes that were uploaded.
			String heads = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
			headBase64 = heads;
			byte[] decodeByte = Base64.decode(heads, Base64.DEFAULT);
			Bitmap mbitmap = BitmapFactory.decodeByteArray(decodeByte, 0,
					decodeByte.length);
			headDrawable = new BitmapDrawable(mbitmap);
			// 文件名格式为 原文件名.png，需改成头像名称.png
			int imgEnd = pictureUrl.lastIndexOf("/");
			// The new URL keeps pictureUrl up to its last slash and appends the owner id plus
			// ".png"; for example, ".../img/a.jpg" with id 7 becomes ".../img/7.png", and without
			// a slash lastIndexOf returns -1, giving "7.png". pictureUrl must be non-null here.
			// flagNo "1" uploads for mainId; any other value, null included, uploads for
			// subUserId.
			if ("1".equals(flagNo)) {
				pictureUrl = pictureUrl.substring(0, imgEnd + 1) + mainId
						+ ".png";
				serverDao.UpdateParMainHeadPicture(mainId, session, "png",
						heads, uploadListener);
			} else {
				pictureUrl = pictureUrl.substring(0, imgEnd + 1) + subUserId
						+ ".png";
				serverDao.UpdateParSubHeadPicture(mainId, session, subUserId,
						"png", heads, uploadListener);
			}
		}
	}

	/**
	 * Needs the views from bindViews. Only the mail goes through nullToEmpty, so a missing mail
	 * shows blank while the other fields are shown exactly as read.
	 */
	private void refreshUi() {
		refreshHandler.sendEmptyMessage(1001);
		userNameView.setText(userName);
		nickNameView.setText(nickName);
		phoneView.setText(phone);
		mailView.setText(nullToEmpty(mailAddress));
	}

	private void bindViews() {
		backButton = findViewById(R.id.back);
		avatarRow = findViewById(R.id.avatar_row);
		avatarImage = (ImageView)findViewById(R.id.head);
		nickNameRow = findViewById(R.id.nick_name_row);
		headRow = findViewById(R.id.head_row);
		nickNameView = (TextView) findViewById(R.id.nick_name);
		userNameView = (TextView) findViewById(R.id.user_name);
		changePasswordRow = findViewById(R.id.change_password_row);
		mailRow = findViewById(R.id.mail_row);
		mailView = (TextView) findViewById(R.id.mail);
		phoneRow = findViewById(R.id.phone_row);
		phoneView = (TextView) findViewById(R.id.phone);
	}

	private void bindClickListeners() {
		backButton.setOnClickListener(this);
		avatarRow.setOnClickListener(this);
		nickNameRow.setOnClickListener(this);
		headRow.setOnClickListener(this);
		changePasswordRow.setOnClickListener(this);
		mailRow.setOnClickListener(this);
		phoneRow.setOnClickListener(this);
	}

	/**
	 * 选择头像,先出现个dialog
	 * */
	private void showAvatarDialog() {
		// show() comes before setContentView so the custom layout replaces the dialog's content;
		// each call looks the buttons up again and attaches new listeners.
		photoDialog.show();
		Window windows = photoDialog.getWindow();
		windows.setContentView(R.layout.dialog_getphoto);
		TextView btn_take_photo = (TextView) windows
				.findViewById(R.id.btn_take_photo);
		TextView btn_pick_photo = (TextView) windows
				.findViewById(R.id.btn_pick_photo);
		TextView btn_cancel_photo = (TextView) windows
				.findViewById(R.id.btn_cancel_photo);
		btn_take_photo.setOnClickListener(new CameraClickListener(this));
		btn_pick_photo.setOnClickListener(new ProfileActionClickListener(this));
		btn_cancel_photo.setOnClickListener(new CancelDialogClickListener(this));
		
	}

	/**
	 * The camera writes its image to faceImage.jpg on external storage; case 1 in onActivityResult
	 * rebuilds this same path, so the two must stay in step.
	 */
	protected void openCamera() {
	if (PhoneValidator.hasSdCard()) {
		
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			intent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(new File(Environment
							.getExternalStorageDirectory(), "faceImage.jpg")));
			startActivityForResult(intent, 1);
		} else {
			Toast.makeText(this, "内存卡不存在", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Requests a square 320 by 320 crop returned inline, which saveCroppedAvatar reads; the result
	 * comes back under request code 2.
	 */
	public void cropImage(Uri uri) {

		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 320);
		intent.putExtra("outputY", 320);

		intent.putExtra("return-data", true);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent picdata) {
		// 0 is RESULT_CANCELED, so cancelling any step ends the avatar chain without a crop or
		// upload.
		if (resultCode != 0) {
			switch (requestCode) {
			case 1:
				if (PhoneValidator.hasSdCard()) {
					File picture = new File(Environment
							.getExternalStorageDirectory()
							+ "/faceImage.jpg");
					cropImage(Uri.fromFile(picture));
				} else {
					Toast.makeText(this, "未找到存储卡，无法存储照片！",
							Toast.LENGTH_LONG).show();
				}
				break;
			case 0:
				// A null result intent throws here; the exception is caught and printed, and no
				// crop starts.
				try {
					Uri uri = picdata.getData();
					cropImage(uri);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}

				break;
			case 2:
				if (picdata != null) {
					saveCroppedAvatar(picdata);
				}
				break;
			default:
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, picdata);
	}

	@Override
	public void onClick(View view) {
		// Each edit row creates a new EditInfoDialog in popupDialog with the row's current value
		// and a row code (2 nickname, 3 phone, 4 mail); btn_negative cancels the latest one, so
		// one of these rows must have run first.
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.avatar_row:
			showAvatarDialog();
			break;
		case R.id.nick_name_row:
			popupDialog = new EditInfoDialog(this, this,
					R.style.edit_info_dialog_style, nickName,
					2);
			popupDialog.show();
			break;
		case R.id.change_password_row:
			startActivity(new Intent(this, Changepassword.class));
			break;

		case R.id.mail_row:
			popupDialog = new EditInfoDialog(this, this,
					R.style.edit_info_dialog_style, mailAddress,
					4);
			popupDialog.show();
			break;
		case R.id.phone_row:
			popupDialog = new EditInfoDialog(this, this,
					R.style.edit_info_dialog_style, phone,
					3);
			popupDialog.show();
			break;
		case R.id.btn_negative:
			popupDialog.cancel();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_profile);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		// Created here so that showAvatarDialog and onResume can use it.
		photoDialog = new AlertDialog.Builder(this).create();
		userInfo = AccessTokenKeeper.readAccessToken(this);
		serverDao = new ServerDao(this, false);
		// Each value is cast to String: a non-String entry throws ClassCastException, and a
		// missing key leaves the field null.
		pictureUrl = (String) userInfo.get("picture");
		System.out.println("~~~~~~~~headurl~~~~~~~~~" + pictureUrl + "~~~~~~~");
		userName = (String) userInfo.get("name");
		nickName = (String) userInfo.get("nick_name");
		phone = (String) userInfo.get("phone");
		mailAddress = (String) userInfo.get("mail_address");
		mainId = (String) userInfo.get("main_id");
		session = (String) userInfo.get("SESSION");
		subUserId = (String) userInfo.get("SUB_USERID");
		flagNo = (String) userInfo.get("flagno");
		// Order matters: refreshUi uses both the fields read above and the views bound by
		// bindViews.
		bindViews();
		refreshUi();
		bindClickListeners();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		serverDao.setExit(true);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Returning from the camera or crop screen resumes this activity, so the photo-source
		// dialog is closed here; on first start this closes a dialog that was never shown.
		photoDialog.cancel();
	}
	
	
}
