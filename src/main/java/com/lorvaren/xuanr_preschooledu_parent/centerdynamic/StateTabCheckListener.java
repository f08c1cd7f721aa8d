/*
 * When a tab is checked, slides the mTabSign indicator over 100 ms from its last x offset to
 * tabWidth times the index. It then switches the pager to that page, stores the new offset in
 * selectedIndex, and scrolls the tab strip.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class StateTabCheckListener implements android.widget.RadioGroup.OnCheckedChangeListener
{
	final CentreStateActivity01 activity;

	StateTabCheckListener(CentreStateActivity01 activity01)
	{
		super();
		activity = activity01;
	}

	public void onCheckedChanged(RadioGroup radiogroup, int i)
	{
		// The checked id is used as a child index, so this works only when each tab's id equals
		// its position.
		if (activity.mTabRadioGroup.getChildAt(i) != null)
        {
			TranslateAnimation translateanimation = new TranslateAnimation(activity.selectedIndex, activity.tabWidth * i, 0.0F, 0.0F);
            translateanimation.setInterpolator(new LinearInterpolator());
            translateanimation.setDuration(100L);
            translateanimation.setFillAfter(true);
            activity.mTabSign.startAnimation(translateanimation);
            activity.mPager.setCurrentItem(i);
            activity.selectedIndex = activity.tabWidth * i;
            int x = 0;
            // Indexes 0 and 1 ask for x = -2 * tabWidth. From index 2 on, the target is (i - 2) *
            // tabWidth, e.g. index 3 with tabWidth 100 scrolls to 100.
            if(i > 1) {
            	x = activity.tabWidth * i;
            }

            activity.mTabScrollView.smoothScrollTo(x - activity.tabWidth*2, 0);
        }
	}
}
