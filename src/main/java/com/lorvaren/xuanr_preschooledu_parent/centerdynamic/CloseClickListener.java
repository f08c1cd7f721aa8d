/*
 * Closes ClassExchangeActivity by calling finish on it when the view this listener is attached to
 * is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;

class CloseClickListener implements View.OnClickListener
{
	final ClassExchangeActivity activity;
	
    CloseClickListener(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void onClick(View view)
    {
		activity.finish();
    }
}
