/*
 * Keeps the tab buttons and unread marks in step with paging. Selecting a page clicks the radio
 * button at the same index. If that page's flag is 1, it also deletes the stored messages of the
 * page's type, resets the flag and clears the button's drawables. Page 0 pairs with scrollOffset
 * and type "7", and page 1 with indicatorOffset and type "8".
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.support.v4.view.ViewPager;
import android.widget.RadioButton;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

class StatePageChangeListener implements ViewPager.OnPageChangeListener
{
	final CentreStateActivity01 activity;

	StatePageChangeListener(CentreStateActivity01 cstateactivity01_)
	{
		super();
		activity = cstateactivity01_;
	}

	public void onPageSelected(int position)
	{
		// The child-count check skips the click when no radio button sits at that position.
		if (activity.mTabRadioGroup != null && activity.mTabRadioGroup.getChildCount() > position)
            ((RadioButton)activity.mTabRadioGroup.getChildAt(position)).performClick();
		
		switch (position)
		{
			case 0:
			    if(activity.scrollOffset == 1)
			    {
			    	MessageDao.getInstance(activity).deleteMessagesOfType("7");
					activity.scrollOffset = 0;
				    // The lookup uses view id 0, not a resource id, so the first tab button must
				    // carry that id.
				    RadioButton radiobtn = (RadioButton)activity.findViewById(0);
				    radiobtn.setCompoundDrawables(null, null, null, null);
			    }
				break ;
			case 1:
			    if(activity.indicatorOffset == 1)
			    {
			    	MessageDao.getInstance(activity).deleteMessagesOfType("8");
					activity.indicatorOffset = 0;
				    RadioButton radiobtn = (RadioButton)activity.findViewById(1);
				    radiobtn.setCompoundDrawables(null, null, null, null);
			    }
				break;
		}
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
		
	}
	
	public void onPageScrollStateChanged(int state)
	{
		
	}

}
