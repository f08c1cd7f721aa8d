/*
 * Moves MyNotesActivity's ViewPager to the page index given at construction (picknum) whenever the
 * view this listener is attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;
import android.view.View.OnClickListener;

class MyNotesTabClickListener implements OnClickListener {

	int tabIndex = 0;
	final MyNotesActivity activity;

	MyNotesTabClickListener(MyNotesActivity activity, int picknum) {
		this.activity = activity;
		this.tabIndex = picknum;
	}

	@Override
	public void onClick(View v) {
		activity.viewPager.setCurrentItem(tabIndex);

	}

}
