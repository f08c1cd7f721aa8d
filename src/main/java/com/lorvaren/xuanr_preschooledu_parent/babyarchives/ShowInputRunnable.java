package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

/**
 * Shows the keyboard for the reply popup (toggleSoftInput flips it).
 */
class ShowInputRunnable implements Runnable {

	final BabyRecordDetailActivity activity;
	private final Context context;

	ShowInputRunnable(BabyRecordDetailActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	@Override
	public void run() {
		activity.inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
	}
}
