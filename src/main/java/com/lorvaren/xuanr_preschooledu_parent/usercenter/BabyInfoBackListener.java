/*
 * Closes the baby-info screen when the back control is clicked, by finishing the activity it was
 * built with.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;

class BabyInfoBackListener implements android.view.View.OnClickListener {
	final BabyInfoActivity activity;

	BabyInfoBackListener(BabyInfoActivity babyinfoactivity) {
		activity = babyinfoactivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}
}
