/*
 * Reacts to a tab being checked in HomeInteractiveActivity. It focuses that tab, slides the
 * indicator to it, switches contentPager to the same page and scrolls the tab strip. checkedId is
 * used as a child index, and an id with no child at that index does nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RadioGroup;

class TabCheckedListener implements RadioGroup.OnCheckedChangeListener {

    final HomeInteractiveActivity activity;

    TabCheckedListener(HomeInteractiveActivity homeInteractiveActivity) {
        this.activity = homeInteractiveActivity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (this.activity.tabGroup.getChildAt(checkedId) != null) {
            group.getChildAt(checkedId).setFocusable(true);
            group.getChildAt(checkedId).setFocusableInTouchMode(true);
            group.getChildAt(checkedId).requestFocus();

            // The indicator slides from selectedTab to tabWidth times the index over 100 ms, and
            // fillAfter keeps it there. selectedTab is then updated below so the next slide starts
            // from here.
            TranslateAnimation anim = new TranslateAnimation(
                    this.activity.selectedTab, this.activity.tabWidth
                            * checkedId, 0, 0);
            anim.setInterpolator(new LinearInterpolator());
            anim.setDuration(100);
            anim.setFillAfter(true);

            this.activity.tabIndicator.startAnimation(anim);
            this.activity.contentPager.setCurrentItem(checkedId);

            this.activity.selectedTab = this.activity.tabWidth * checkedId;

            // With tabWidth 100 and index 3, the scroll target is 300 - 200 = 100. Index 2 gives
            // 0, and indexes 0 and 1 give -200.
            int offset = (checkedId > 1) ? this.activity.tabWidth * checkedId
                    : 0;
            this.activity.tabScrollView.smoothScrollTo(offset
                    - this.activity.tabWidth * 2, 0);
        }
    }
}
