package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * One fragment per archive tab: 0 home life, 1 school records, 2 red flowers.
 */
class TabPagerAdapter extends FragmentPagerAdapter {

	TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int index) {
		switch (index) {
		case 0:
			return new HomeLifeFragment();
		case 1:
			return new BabyRecordFregment();
		default:
			return new Babykecheng_huabangFragment();
		}
	}

	@Override
	public int getCount() {
		return BabyArchivesFragmentActivity.tabTitles.length;
	}
}
