/*
 * Edits notification preferences kept through AccessTokenKeeper: do-not-disturb, mute, shake and
 * the notification ringtone, plus a logout confirmation dialog. Each toggle change is written to
 * storage at once in onCheckedChanged. The sound toggle is not user-clickable and is kept as the
 * inverse of mute. The ringtone is stored as a Uri string, with "" meaning none; it is chosen in
 * the system ringtone picker and shown by its title.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

public class SettingActivity extends Activity implements OnClickListener,
		OnCheckedChangeListener {
	private View backButton;
	private View confirmRow;
	private ToggleButton disturbToggle;
	private ToggleButton muteToggle;
	private ToggleButton soundToggle;
	private ToggleButton shakeToggle;
	AlertDialog dialog;

	private Uri ringtoneUri;
	private String ringtoneUriString;
	private View ringtoneRow;
	private TextView ringtoneName;

	private void bindViews() {
		this.backButton = findViewById(R.id.back);
		this.confirmRow = findViewById(R.id.confirm_row);
		this.disturbToggle = (ToggleButton) findViewById(R.id.disturbToggle);
		this.muteToggle = (ToggleButton) findViewById(R.id.muteToggle);
		this.soundToggle = (ToggleButton) findViewById(R.id.soundToggle);
		this.shakeToggle = (ToggleButton) findViewById(R.id.shakeToggle);
		this.ringtoneRow = findViewById(R.id.ringtone_row);
		this.ringtoneName = (TextView) findViewById(R.id.ringtone_name);
	}

	/**
	 * Listeners are attached before the stored states are applied, so any toggle whose stored
	 * state differs from its layout state fires onCheckedChanged and writes the same value back.
	 */
	private void bindListeners() {
		backButton.setOnClickListener(this);
		confirmRow.setOnClickListener(this);
		disturbToggle.setOnCheckedChangeListener(this);
		muteToggle.setOnCheckedChangeListener(this);
		// Made unclickable so it only mirrors mute; it is checked here as the inverse of the
		// stored mute flag.
		soundToggle.setClickable(false);
		shakeToggle.setOnCheckedChangeListener(this);
		Context ctx = getApplicationContext();
		if (AccessTokenKeeper.readMute(ctx)) {
			soundToggle.setChecked(false);
		} else {
			soundToggle.setChecked(true);
		}
		muteToggle.setChecked(AccessTokenKeeper.readMute(ctx));
		shakeToggle.setChecked(AccessTokenKeeper.readShake(ctx));
		disturbToggle.setChecked(AccessTokenKeeper.readDisturb(ctx));
		ringtoneRow.setOnClickListener(this);
		ringtoneName.setOnClickListener(this);
	}

	/**
	 * show() comes before setContentView so the logout layout replaces the dialog's content; new
	 * listeners are attached on each call.
	 */
	private void showConfirmDialog() {
		dialog.show();
		Window windows = dialog.getWindow();
		windows.setContentView(R.layout.dialog_logout);
		Button btn_logout = (Button) windows.findViewById(R.id.btn_logout);
		Button btn_cancel_logout = (Button) windows
				.findViewById(R.id.cancel);
		btn_logout.setOnClickListener(new LogoutClickListener(this));
		btn_cancel_logout.setOnClickListener(new DialogCancelListener(this));
	}

	private void openRingtonePicker() {
		Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION); // 设置铃声类型（默认类型：通知声音）
		intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "设置通知铃声");
		// 指定一个铃声的Uri来选中相应的铃声，该Uri为空时，则“Silent”铃声被选中。
		if (ringtoneUri != null) {
			intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI,
					ringtoneUri);
		}
		// Request code 0; onActivityResult reads the picked Uri without checking the request or
		// result code.
		startActivityForResult(intent, 0);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// A cancelled picker can deliver a null intent, and getRingtone can return null; the
		// resulting NullPointerException is caught and printed, leaving the title and the stored
		// value unchanged. A null picked Uri means Silent: it shows "无" and stores "".
		try {
			Uri uri = intent
					.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
			ringtoneUri = uri;
			if (ringtoneUri != null) {
				ringtoneUriString = ringtoneUri.toString();
				AccessTokenKeeper.writeSound(getApplicationContext(),
						ringtoneUriString);
				Ringtone ring = RingtoneManager.getRingtone(this, uri);
				ringtoneName.setText(ring.getTitle(this));
			} else {
				ringtoneName.setText("无");
				AccessTokenKeeper.writeSound(getApplicationContext(), "");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton toggleButton, boolean isChecked) {
		switch (toggleButton.getId()) {
		case R.id.disturbToggle:
			AccessTokenKeeper.writeDisturb(getApplicationContext(), isChecked);
			break;
		case R.id.muteToggle:
			// Mute and sound stay opposite: muting unchecks sound, and unmuting checks it.
			Log.i("INFO", "writeMute:" + isChecked);
			AccessTokenKeeper.writeMute(getApplicationContext(), isChecked);
			if (isChecked) {
				soundToggle.setChecked(false);
			} else {
				soundToggle.setChecked(true);
			}
			break;
		case R.id.soundToggle:
			// The ringtone row accepts clicks only while sound is checked.
			if (isChecked) {
				ringtoneRow.setClickable(true);
			} else {
				ringtoneRow.setClickable(false);
			}
			break;
		case R.id.shakeToggle:
			AccessTokenKeeper.writeShake(getApplicationContext(), isChecked);
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.back:
			finish();
			break;
		case R.id.confirm_row:
			showConfirmDialog();
			break;
		case R.id.ringtone_row:
			openRingtonePicker();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* 屏幕设为竖视 */
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_setting);
		// Created once here and reused by showConfirmDialog.
		this.dialog = new AlertDialog.Builder(this).create();
		bindViews();
		bindListeners();
		/* 初始化铃声设置 */
		ringtoneUriString = AccessTokenKeeper.readSound(getApplicationContext());
		// A non-empty stored Uri is shown by its title. When the stored value is empty, the system
		// default notification sound is shown, or "无" if there is none; that default is also
		// preselected in the picker but is not stored.
		if (!TextUtils.isEmpty(ringtoneUriString)) {
			ringtoneUri = Uri.parse(ringtoneUriString);
			Ringtone ring = RingtoneManager.getRingtone(this, ringtoneUri);
			ringtoneName.setText(ring.getTitle(this));
		} else {
			ringtoneUri = RingtoneManager.getActualDefaultRingtoneUri(this,
					RingtoneManager.TYPE_NOTIFICATION);
			if (ringtoneUri != null) {
				Ringtone ring = RingtoneManager.getRingtone(this, ringtoneUri);
				ringtoneName.setText(ring.getTitle(this));
			} else {
				ringtoneName.setText("无");
			}
		}
	}
}
