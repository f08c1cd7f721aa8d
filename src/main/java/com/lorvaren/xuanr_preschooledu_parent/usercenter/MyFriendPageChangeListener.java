/*
 * Slides a cursor under the two tabs of MyFriendActivity when its ViewPager selects a page, and
 * recolours the tab texts. The cursor geometry is read from the activity once, at construction.
 * The current page lives in activity.currentIndex, which also serves as the start point of the
 * next slide.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.support.v4.view.ViewPager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.lorvaren.xuanr_preschooledu_parent.R;

class MyFriendPageChangeListener implements ViewPager.OnPageChangeListener {
	final MyFriendActivity activity;
	int tabWidth;
	int startOffset;

	MyFriendPageChangeListener(MyFriendActivity activity) {
		this.activity = activity;
		// One tab step is the cursor width plus its offset on both sides; for example, offset 20
		// and width 100 give a step of 140.
		tabWidth = 2 * activity.cursorOffset + activity.cursorWidth;
		startOffset = 2 * activity.cursorOffset;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageSelected(int position) {
		// The start point uses the old currentIndex, so it must be computed before the update on
		// the next line; moving from page 0 to 1 with a step of 140 slides x from 0 to 140 over
		// 300 ms.
		Animation animation = new TranslateAnimation(tabWidth * activity.currentIndex, tabWidth
				* position, 0, 0);
		activity.currentIndex = position;
		animation.setFillAfter(true);// true:图片停在动画结束位置
		animation.setDuration(300);
		activity.cursorView.startAnimation(animation);
		// Both tabs are reset to one colour, and then only page 0 or page 1 gets the other colour;
		// any other position leaves both tabs reset.
		activity.firstTab.setTextColor(activity.getResources().getColor(R.color.white_5A5E66));
		activity.secondTab.setTextColor(activity.getResources().getColor(R.color.white_5A5E66));
		switch (position) {
		case 0:
			activity.firstTab.setTextColor(activity.getResources().getColor(R.color.white_01adef));
			break;
		case 1:
			activity.secondTab.setTextColor(activity.getResources().getColor(R.color.white_01adef));
			break;
		default:
			break;
		}
	}

}
