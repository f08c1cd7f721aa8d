/*
 * When a tab button is checked, this focuses it and slides the cursor image from the previous
 * tab's offset to the new one. It also switches the pager to that page and scrolls the tab strip.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {
	final BabykechengManage manage;

	TabCheckedListener(BabykechengManage manage) {
		this.manage = manage;
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		// The checked id is used as a child index, so each button's id must equal its position in
		// the group.
		if (arg0.getChildAt(arg1) != null) {
			arg0.getChildAt(arg1).setFocusable(true);
			arg0.getChildAt(arg1).setFocusableInTouchMode(true);
			arg0.getChildAt(arg1).requestFocus();
			TranslateAnimation translateAnimation = new TranslateAnimation(
					manage.selectedTab, manage.tabWidth * arg1, 0, 0);
			translateAnimation.setDuration(100);
			translateAnimation.setFillAfter(true);
			manage.cursorImage.startAnimation(translateAnimation);
			manage.pager.setCurrentItem(arg1);
			// selectedTab keeps a pixel offset, not an index, because it is the start point of the
			// next animation.
			manage.selectedTab = manage.tabWidth * arg1;
			int to = 0;
			// Example with tabWidth 100: tab 3 scrolls to 300 - 200 = 100, while tabs 0 and 1 ask
			// for -200.
			if (arg1 > 1) {
				to = manage.tabWidth * arg1;
			}
			manage.tabScroll.smoothScrollTo(to - manage.tabWidth * 2, 0);
		}
	}
}
