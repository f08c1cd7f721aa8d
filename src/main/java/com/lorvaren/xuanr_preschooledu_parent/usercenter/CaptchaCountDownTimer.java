/*
 * Drives the resend-code button during the verification countdown. Every tick greys it out,
 * disables it and shows the seconds left. When the timer ends it restores the original label,
 * background and clickability.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.CountDownTimer;

import com.lorvaren.xuanr_preschooledu_parent.R;

class CaptchaCountDownTimer extends CountDownTimer {
	final RegisterActivity activity;

	public CaptchaCountDownTimer(RegisterActivity registeractivity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		activity = registeractivity;
	}

	@Override
	public void onFinish() {
		activity.sendCodeButton.setText("获取验证码");
		activity.sendCodeButton.setClickable(true);
		activity.sendCodeButton.setBackgroundResource(R.drawable.color_round_button_style);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		activity.sendCodeButton.setBackgroundResource(R.drawable.empty_round_button_style);
		activity.sendCodeButton.setClickable(false);
		// Whole seconds are truncated, so 59999 ms left reads as 59.
		activity.sendCodeButton.setText((new StringBuilder(String.valueOf(millisUntilFinished / 1000L))).append("秒后重新发送").toString());
	}
}
