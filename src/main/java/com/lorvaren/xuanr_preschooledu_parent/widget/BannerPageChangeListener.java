/*
 * Keeps BannerView.currentIndex in step with the pager, so that AutoScrollTask advances from the
 * page the user swiped to rather than the last automatic one.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 翻页时记下当前页，换标题，点亮对应的圆点。
 */
class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	private final BannerView banner;

	BannerPageChangeListener(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void onPageSelected(int position) {
		banner.currentIndex = position;
		// strList needs an entry for every page position; among the dots, only the one at the same
		// index ends up selected.
		banner.titleView.setText((CharSequence) banner.strList.get(position));
		for (int i = 0; i < banner.dotViews.size(); i++) {
			((View) banner.dotViews.get(i)).setSelected(i == position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
