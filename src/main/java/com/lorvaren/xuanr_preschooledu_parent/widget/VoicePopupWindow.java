/*
 * Builds a focusable bottom popup from voice_popup and hands touches on its bt_on view to the
 * caller's listener, exposing the chronometer to the caller. hintText and recordButton are the
 * same view, so a change made through either name shows on both.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Chronometer;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

/**
 * 底部录音栏：按住说话的按钮（bt_on，触摸交给调用方的监听器）和计时器（录音时显示）。
 */
public class VoicePopupWindow extends PopupWindow {

	public Chronometer chronometer;
	public TextView hintText;
	public View recordButton;

	public VoicePopupWindow(Activity activity, View.OnTouchListener listener) {
		super(View.inflate(activity, R.layout.voice_popup, null), ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		View root = getContentView();
		chronometer = (Chronometer) root.findViewById(R.id.voice_chronometer);
		hintText = (TextView) root.findViewById(R.id.bt_on);
		recordButton = hintText;
		recordButton.setOnTouchListener(listener);
	}
}
