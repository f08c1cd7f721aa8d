/*
 * Runnable that fetches the input method service, keeps it on the activity for later calls, and
 * toggles the soft keyboard.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable {
	final ClassExchangeActivity activity;
	private final Context context;
	
	ShowKeyboardTask(ClassExchangeActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	public void run() {
		activity.inputMethodManager = (InputMethodManager) context
				.getSystemService("input_method");

		// Flags 0 and 2 mean no show flags and HIDE_NOT_ALWAYS.
		activity.inputMethodManager.toggleSoftInput(0, 2);
	}
}
