/*
 * One instance per banner page holds that page's index and forwards taps to the banner's listener,
 * which has to be set before the first tap.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

import android.view.View;

/**
 * 点击广告栏第 position 页。
 */
class BannerItemClickListener implements View.OnClickListener {

	private final BannerView banner;
	private final int position;

	BannerItemClickListener(BannerView banner, int position) {
		this.banner = banner;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		banner.listener.onItemClick(position);
	}
}
