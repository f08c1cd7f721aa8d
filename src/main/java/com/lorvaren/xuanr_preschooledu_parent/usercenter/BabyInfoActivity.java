/*
 * Screen for a child's profile: it binds the back button, picture area, avatar, three text fields
 * and a notification toggle. It attaches only two listeners, BabyInfoBackListener on the back view
 * and EnableToggleListener on the toggle.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.R;

/**
 * 宝宝信息界面
 * @ClassName:BabyInfoActivity.java
 */
public class BabyInfoActivity extends Activity {


	private View backView;

	private View pictureLayout;

	private ImageView avatarView;

	EditText nicknameEdit;

	EditText birthdayEdit;

	EditText schoolEdit;

	private ToggleButton notifyToggle;

	/**
	 * bindViews must run first because both listeners attach to views that it looks up, and
	 * onCreate keeps that order.
	 */
	private void bindListeners() {
		backView.setOnClickListener(new BabyInfoBackListener(this));
		notifyToggle.setOnCheckedChangeListener(new EnableToggleListener(this));
	}

	private void bindViews() {
		backView = findViewById(R.id.back_view);
		pictureLayout = findViewById(R.id.picture_layout);
		avatarView = (ImageView) findViewById(R.id.iv_picture);
		// In this layout the nickname field is found by R.id.et_password and the toggle by
		// R.id.bt_submit.
		nicknameEdit = (EditText) findViewById(R.id.et_password);
		birthdayEdit = (EditText) findViewById(R.id.et_birthday);
		schoolEdit = (EditText) findViewById(R.id.et_school);
		notifyToggle = (ToggleButton) findViewById(R.id.bt_submit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_baby_info);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		bindViews();
		bindListeners();
	}

}
