/*
 * Supplies the tab pages of HomeInteractiveActivity. Index 0 is PersonalMessageFragment, 1 is
 * TeacherEvaluateFragment and 2 is RecommendFragment, each created new when requested.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter {

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int index) {
        Fragment fragment = null;
        switch (index) {
        case 0:
            fragment = new PersonalMessageFragment();
            break;
        case 1:
            fragment = new TeacherEvaluateFragment();
            break;
        case 2:
            fragment = new RecommendFragment();
            break;
        default:
            break;
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // The page count follows tabTitles, while getItem returns null for any index above 2.
        return HomeInteractiveActivity.tabTitles.length;
    }
}
