/* Stand-in for xUtils 2's PauseOnScrollListener (see com.lidroid.xutils.BitmapUtils): holds the loads back while a list scrolls or flings. */
package com.lidroid.xutils.bitmap;

import android.widget.AbsListView;

import com.lidroid.xutils.BitmapUtils;

/**
 * Pauses loads on touch scroll or fling, as configured, and resumes them on any other state;
 * onScroll does nothing.
 */
public class PauseOnScrollListener implements AbsListView.OnScrollListener {

	private final BitmapUtils bitmapUtils;
	private final boolean pauseOnScroll;
	private final boolean pauseOnFling;

	public PauseOnScrollListener(BitmapUtils bitmapUtils, boolean pauseOnScroll, boolean pauseOnFling) {
		this.bitmapUtils = bitmapUtils;
		this.pauseOnScroll = pauseOnScroll;
		this.pauseOnFling = pauseOnFling;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL && pauseOnScroll || scrollState == SCROLL_STATE_FLING && pauseOnFling) {
			bitmapUtils.pauseTasks();
		} else {
			bitmapUtils.resumeTasks();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
