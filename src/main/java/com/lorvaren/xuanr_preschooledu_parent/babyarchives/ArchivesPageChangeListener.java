package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

/**
 * Keeps the tabs in step with swipes; the add arrow shows on the home-life page only.
 */
class ArchivesPageChangeListener implements ViewPager.OnPageChangeListener {

	final BabyArchivesFragmentActivity activity;

	ArchivesPageChangeListener(BabyArchivesFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		if (activity.tabGroup != null && activity.tabGroup.getChildCount() > index) {
			((RadioButton) activity.tabGroup.getChildAt(index)).performClick();
		}
		if (index == 0) {
			activity.rightArrow.setVisibility(View.VISIBLE);
			activity.rightArrow.setOnClickListener(new OpenAddHomeLifeClickListener(activity));
		} else {
			activity.rightArrow.setVisibility(View.GONE);
		}
	}
}
