/*
 * Closes MyTongBiActivity by calling finish whenever the attached view is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final MyTongBiActivity activity;
	BackClickListener(MyTongBiActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
