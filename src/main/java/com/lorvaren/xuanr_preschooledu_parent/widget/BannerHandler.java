/*
 * Ignores the message contents and moves BannerView's pager to currentIndex, whatever index the
 * sender stored there.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.os.Handler;
import android.os.Message;

/**
 * 在主线程把广告栏翻到 currentIndex 页。
 */
class BannerHandler extends Handler {

	private final BannerView banner;

	BannerHandler(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void handleMessage(Message msg) {
		banner.viewPager.setCurrentItem(banner.currentIndex);
	}
}
