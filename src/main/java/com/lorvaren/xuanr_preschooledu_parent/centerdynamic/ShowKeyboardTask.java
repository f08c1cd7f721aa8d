/*
 * Gets the input method manager from the given context, stores it in the activity's inputManager,
 * and toggles the soft keyboard, which shows it when hidden. As a Runnable, it can be posted to
 * run once the input is ready.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

class ShowKeyboardTask implements Runnable
{
	final ClassExchangeActivity activity;
	private final Context context;
	
    ShowKeyboardTask(ClassExchangeActivity classexchangeactivity, Context context)
	{
		super();
		activity = classexchangeactivity;
		this.context = context;
	}

	public void run()
    {
		activity.inputManager = (InputMethodManager)context.getSystemService(Context.INPUT_METHOD_SERVICE);
		activity.inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
