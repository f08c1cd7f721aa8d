/*
 * Keeps the page-indicator dots in activity.dotsLayout in step with the emoji pager. On each page
 * change every dot is deselected and the dot at the new page index is selected. Scroll callbacks
 * are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.support.v4.view.ViewPager;

/** Page切换监听 */
class PagePanelChangeListener implements ViewPager.OnPageChangeListener {

    final PublishedActivity activity;

    PagePanelChangeListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < activity.dotsLayout.getChildCount(); i++) {
            activity.dotsLayout.getChildAt(i).setSelected(false);
        }
        activity.dotsLayout.getChildAt(position).setSelected(true);
    }
}
