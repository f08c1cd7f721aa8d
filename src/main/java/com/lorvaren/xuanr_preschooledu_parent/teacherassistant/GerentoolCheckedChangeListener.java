/*
 * Syncs the tab strip when a radio tab is checked. It slides the indicator from the old offset to
 * the new tab in 100 ms and switches the pager to the same page. It then stores the new offset in
 * currentTab and scrolls the strip so the chosen tab stays in view.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class GerentoolCheckedChangeListener implements RadioGroup.OnCheckedChangeListener  {
	
	// 当前Activity对象引用
	final GerentoolActivity owner;
	
	GerentoolCheckedChangeListener(GerentoolActivity owner) {
		this.owner = owner;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// checkedId is used as a child index, so tab ids must equal their positions. An id with no
		// child at that index does nothing.
		View view = owner.tabGroup.getChildAt(checkedId);
		if (view != null) {
			group.getChildAt(checkedId).setFocusable(true);
			group.getChildAt(checkedId).setFocusableInTouchMode(true);
			group.getChildAt(checkedId).requestFocus();
			
			TranslateAnimation translateAnimation = new TranslateAnimation(owner.currentTab, owner.tabWidth * checkedId, 0f, 0f);
			translateAnimation.setInterpolator(new LinearInterpolator());
			translateAnimation.setDuration(100);
			translateAnimation.setFillAfter(true);
			owner.indicator.startAnimation(translateAnimation);
			owner.viewPager.setCurrentItem(checkedId);
			owner.currentTab = owner.tabWidth * checkedId;
			// With tabWidth 100 and tab 3 checked, the scroll is 300 - 200 = 100. For tabs 0 and 1
			// the target is -200, which leaves the strip at its start.
			int scroll = (checkedId > 1 ? owner.tabWidth * checkedId : 0) - owner.tabWidth * 2;
			owner.scrollView.smoothScrollTo(scroll, 0);
		}
	}
}
