/*
 * Sets up a screen with a back button, a send button, an input box and text and image views for
 * nickname, time and content. onCreate fixes portrait mode, inflates activity_class_transmit,
 * looks up the views and attaches click listeners. The back and send actions live in
 * ClassTransmitCloseListener and ClassTransmitSendListener, both built with this activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

public class ClassTransmitActivity extends Activity {
	private LinearLayout centerBack;
	private ImageView transmitSend;// 发送
	private EditText transmitInputEdit;// 输入框
	private ImageView transmitPicture;// 图片
	private TextView transmitNickName;// 昵称
	private TextView transmitTime;// 时刻
	private TextView transmitContent;
	private TextView transmitFathDone;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);// 设置竖屏显示
		setContentView(R.layout.activity_class_transmit);
		// Must come before bindListeners, because the listeners are set on centerBack and
		// transmitSend, which findViews assigns.
		findViews();
		bindListeners();
	}

	/**
	 * 变量初始化
	 */
	private void findViews() {
		// Each cast must match the view type in the layout, or a ClassCastException is thrown
		// here.
		centerBack = (LinearLayout) findViewById(R.id.centre_back);
		transmitSend = (ImageView) findViewById(R.id.transmit_send);
		transmitInputEdit = (EditText) findViewById(R.id.transmit_input_edit);
		transmitPicture = (ImageView) findViewById(R.id.transmit_picture);
		transmitNickName = (TextView) findViewById(R.id.transmit_nick_name);
		transmitTime = (TextView) findViewById(R.id.transmit_time);
		transmitContent = (TextView) findViewById(R.id.transmit_content);
		transmitFathDone = (TextView) findViewById(R.id.trasmit_fath_done);
	}

	/**
	 * 点击事件绑定
	 */
	private void bindListeners() {
		/**
		 * 返回
		 */
		centerBack.setOnClickListener(new ClassTransmitCloseListener(this));
		
		/**
		 * 发送
		 */
		transmitSend.setOnClickListener(new ClassTransmitSendListener(this));
	}
}
