/*
 * Finishes CentreStateActivity01 when the view this listener is attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;

class StateCloseListener implements android.view.View.OnClickListener
{
	final CentreStateActivity01 activity;

	StateCloseListener(CentreStateActivity01 activity01)
	{
		super();
		activity = activity01;
	}

	public void onClick(View view)
	{
		activity.finish();
	}
}
