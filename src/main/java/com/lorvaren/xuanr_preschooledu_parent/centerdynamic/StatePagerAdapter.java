package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class StatePagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{

	public StatePagerAdapter(FragmentManager fragmentmanager)
	{
		super(fragmentmanager);
	}

	/**
	 * Creates a new fragment on every call; positions other than 0 and 1 return null.
	 */
	public Fragment getItem(int i)
	{
		Fragment fragment = null;
		switch (i)
		{
			case 0:
				fragment = new CentreActionFragment();
				break ;
			case 1:
				fragment = new CentreNoticeFragment();
				break ;
		}
		return fragment;
	}

	public int getCount()
	{
		// TITLES must have at most two entries, since only positions 0 and 1 produce a
		// fragment.
		return CentreStateActivity01.TITLES.length;
	}

}
