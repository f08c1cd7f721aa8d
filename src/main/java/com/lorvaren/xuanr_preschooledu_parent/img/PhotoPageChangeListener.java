/*
 * Copies the index of each newly selected preview page into activity.position; scroll progress and
 * scroll-state changes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.support.v4.view.ViewPager;

/** 记下当前页 */
class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
	final PhotoActivity activity;

	PhotoPageChangeListener(PhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.position = position;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
