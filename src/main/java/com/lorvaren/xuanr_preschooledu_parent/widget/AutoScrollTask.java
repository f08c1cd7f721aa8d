/*
 * Posts to the banner's handler a step that advances BannerView.currentIndex by one, wrapping to 0
 * after the last page, then sends empty message 0 on that handler.
 */
package com.lorvaren.xuanr_preschooledu_parent.widget;

/**
 * 定时（后台线程）前进一页，到末页后回到第一页。
 */
class AutoScrollTask implements Runnable {

	private final BannerView banner;

	AutoScrollTask(BannerView banner) {
		this.banner = banner;
	}

	@Override
	public void run() {
		banner.handler.post(new Runnable() {
			@Override
			public void run() {
				if (banner.pageViews.size() > 0) {
					banner.currentIndex = (banner.currentIndex + 1) % banner.pageViews.size();
					banner.handler.sendEmptyMessage(0);
				}
			}
		});
	}
}
