package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

/**
 * Moves the underline, the pager and the tab strip to the checked tab (button ids are tab indexes).
 */
class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final BabyArchivesFragmentActivity activity;

	TabCheckedListener(BabyArchivesFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		if (group.getChildAt(checkedId) != null) {
			// 下划线从上次的位置滑到选中的标签
			TranslateAnimation animation = new TranslateAnimation(activity.selectedIndex,
					activity.tabWidth * checkedId, 0, 0);
			animation.setDuration(100);
			animation.setFillAfter(true);
			activity.indicator.startAnimation(animation);
			activity.viewPager.setCurrentItem(checkedId);
			activity.selectedIndex = activity.tabWidth * checkedId;
			activity.tabScrollView.smoothScrollTo((checkedId > 1 ? activity.tabWidth * checkedId : 0)
					- activity.tabWidth * 2, 0);
		}
	}
}
