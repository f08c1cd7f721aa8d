/*
 * Supplies the tool pager's pages by mapping positions 0 to 5 to one new fragment class each. The
 * page count comes from the activity's titles array, so the titles and the switch cases must stay
 * in step.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class TabPagerAdapter extends FragmentPagerAdapter  {

	public TabPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public Fragment getItem(int arg0) {
		 Fragment fragment = null;
		switch (arg0) {
		 
		case 0:
			fragment = new YuerbaikeFragment();
			break;
		case 1:
			fragment = new BabygrownotesFragment();
			break;
		case 2:
			fragment = new MyhappinessFragment();
			break;
		case 3:
			fragment = new LamaKubaFragment();
			break;
		case 4:
			fragment = new BabyweishiFragment();
			break;
		case 5:
			fragment = new TongmishopFragment();
			break;
		}
		
		 // Any position without a case gives null, so titles must never have more than six
		 // entries.
		 return fragment;
		
	}

	@Override
	public int getCount() {
		return GerentoolActivity.titles.length;
	}

}
