/*
 * Supplies the pager's fragments by position: the teaching plan, the class search and the leave
 * list. The page count comes from BabykechengManage.tabTitles, so any position from 3 up gets a
 * null fragment.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.support.v4.app.Fragment;

public class TabPagerAdapter extends android.support.v4.app.FragmentPagerAdapter
{
  public TabPagerAdapter(android.support.v4.app.FragmentManager fm)
  {
    super(fm);
  }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        switch (position)
        {
         case 0:
           fragment = new TeachingProgramFragment();
           break;
         case 1:
           fragment = new Babykecheng_keshisearchFragment();
           break;
         case 2:
           fragment = new Babykecheng_qingjiaFragment();
           break;
        }
        return fragment;
    }

    @Override
    public int getCount()
  {
    return BabykechengManage.tabTitles.length;
  }
}
