/*
 * Slides the cursor image under the two tabs and recolors the tab labels whenever the ViewPager
 * settles on a page. Page 0 highlights the contact tab, page 1 the feedback tab.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.support.v4.view.ViewPager;
import android.view.animation.TranslateAnimation;

import com.lorvaren.xuanr_preschooledu_parent.R;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final AboutTongMiActivity activity;
	int indicatorOffset;
	TabPageChangeListener(AboutTongMiActivity activity)
	{
		this.activity = activity;
		// Step per page is the cursor width plus the offset on both sides, e.g. width 100 and
		// offset 20 give 140 px. It is computed once, so both activity fields must be set before
		// this listener is built.
		indicatorOffset = activity.cursorWidth+activity.cursorOffset*2;
	}

	@Override
	public void onPageSelected(int position) {
		// Animates from the old page's slot to the new one, e.g. page 0 to 1 moves from 0 to 140
		// px.
		TranslateAnimation animation = new TranslateAnimation(indicatorOffset*activity.currentIndex,indicatorOffset*position, 0, 0);
		// Updated only after the animation is built, since the start point needs the old index.
		activity.currentIndex = position;
		// fillAfter keeps the cursor at its end position once the animation finishes.
		animation .setFillAfter(true);
		animation .setDuration(300);
		activity.cursorImage.startAnimation(animation );   
		// Both labels are reset first, so only the selected tab ends up white.
		activity.contactTab.setTextColor(activity.getResources().getColor(R.color.paleturqoise));
		activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.paleturqoise));
		switch(position){
		case 0:
			activity.contactTab.setTextColor(activity.getResources().getColor(R.color.white));
			break;
		case 1:
			activity.feedbackTab.setTextColor(activity.getResources().getColor(R.color.white));
			break;
		}
	}

	@Override
	public void onPageScrolled(int position,float positionOffset,int positionOffsetPixels) {
		
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

}
