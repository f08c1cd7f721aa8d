/*
 * Keeps the tabs in step with swipes. When a page is selected, the radio tab at that index is
 * clicked, which checks it, so the checked-change listener moves the indicator and strip. The
 * scroll callbacks do nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

class GerentoolPageChangeListener implements ViewPager.OnPageChangeListener {
	
	// 当前Activity对象引用
	final GerentoolActivity owner;
	
	GerentoolPageChangeListener(GerentoolActivity owner) {
		this.owner = owner;
	}
	
	// 页面切换后点击对应的标签
	@Override
	public void onPageSelected(int position) {
		// The guard skips a missing group or a page index beyond the tab count. The children must
		// be RadioButtons.
		if (owner.tabGroup != null && owner.tabGroup.getChildCount() > position) {
			RadioButton radioButton = (RadioButton) owner.tabGroup.getChildAt(position);
			radioButton.performClick();
		}
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
	
	@Override
	public void onPageScrollStateChanged(int position) {}
}
