/*
 * Keeps the tab row in step with the pager. When a page is selected it records the position and
 * clicks the matching radio button. On pages 0 and 2 it also deletes stored messages of type "10"
 * or "4" and removes the tab's icon when that tab's flag is 1. The banner image shows only on page
 * 2, where clicking it opens the leave request screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {
	final BabykechengManage manage;

	TabPageChangeListener(BabykechengManage babykechengManage) {
		this.manage = babykechengManage;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int arg0) {
		// the tab being viewed, which BabykechengManageHandler clears the badge of
		manage.currentPosition = arg0;
		// The click checks the button, so the group's checked-change listener runs as if the tab
		// had been tapped. The bounds check skips pages that have no button.
		if (manage.tabGroup != null && manage.tabGroup.getChildCount() > arg0) {
			((RadioButton) manage.tabGroup.getChildAt(arg0)).performClick();
		}
		switch (arg0) {
		case 0:
			// 删除该类消息并清除按钮上的图标
			if (manage.frameWidth == 1) {
				MessageDao.getInstance(manage).deleteMessagesOfType("10");
				manage.frameWidth = 0;
				((RadioButton) manage.findViewById(0))
						.setCompoundDrawables(null, null, null, null);
			}
			manage.bannerImage.setVisibility(View.GONE);
			break;
		case 1:
			manage.bannerImage.setVisibility(View.GONE);
			break;
		case 2:
			if (manage.frameHeight == 1) {
				MessageDao.getInstance(manage).deleteMessagesOfType("4");
				manage.frameHeight = 0;
				((RadioButton) manage.findViewById(2))
						.setCompoundDrawables(null, null, null, null);
			}
			manage.bannerImage.setVisibility(View.VISIBLE);
			// A new listener is set each time page 2 is selected, replacing the previous one.
			manage.bannerImage.setOnClickListener(new OpenLeaveListener(this));
			break;
		}
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

}
