/*
 * Keeps the tabs in step with paging in HomeInteractiveActivity and sets the header arrows for
 * each page. Only page selection is handled, and both scroll callbacks are empty.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;

class TabPageChangeListener implements ViewPager.OnPageChangeListener {

    final HomeInteractiveActivity activity;

    TabPageChangeListener(HomeInteractiveActivity homeInteractiveActivity) {
        this.activity = homeInteractiveActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int index, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int index) {
        // performClick checks the tab button at the new index, so the group's checked-change
        // listener, if one is set, can move the indicator. The count check skips pages that have
        // no button.
        if (this.activity.tabGroup != null
                && this.activity.tabGroup.getChildCount() > index) {
            ((RadioButton) this.activity.tabGroup.getChildAt(index))
                    .performClick();
        }

        // Only page 2 shows the right arrow, and a new TabAddClickListener is attached to it each
        // time that page is selected. Every other page hides both arrows.
        switch (index) {
        case 0:
            this.activity.leftArrow.setVisibility(View.GONE);
            this.activity.rightArrow.setVisibility(View.GONE);
            break;
        case 1:
            this.activity.leftArrow.setVisibility(View.GONE);
            this.activity.rightArrow.setVisibility(View.GONE);
            break;
        case 2:
            this.activity.leftArrow.setVisibility(View.GONE);
            this.activity.rightArrow.setVisibility(View.VISIBLE);
            this.activity.rightArrow
                    .setOnClickListener(new TabAddClickListener(this));
            break;
        default:
            this.activity.leftArrow.setVisibility(View.GONE);
            this.activity.rightArrow.setVisibility(View.GONE);
            break;
        }
    }
}
