/*
 * Reacts to page selection in the image pager by broadcasting the new position and refreshing the
 * owner's page counter; the scroll callbacks do nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.lorvaren.xuanr_preschooledu_parent.R;

class PageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final ImagePagerActivity owner;

  PageChangeListener(ImagePagerActivity imagepageractivity)
  {
    owner = imagepageractivity;
  }

  @Override
  public void onPageScrollStateChanged(int i)
  {
  }

  @Override
  public void onPageScrolled(int i, float f, int j)
  {
  }

  @Override
  public void onPageSelected(int position)
  {
    // Receivers registered for this action get the zero-based index before the counter text
    // changes.
    Intent intent = new Intent("onChangePagerListener");
    intent.putExtra("onChange", position);
    owner.sendBroadcast(intent);
    // The counter is one-based: selecting position 2 of 5 pages formats it with 3 and 5.
    String valueDispText = owner.getString(R.string.image_pager_indicator, new Object[] { Integer.valueOf(position + 1), Integer.valueOf(owner.viewPager
      .getAdapter().getCount()) });
    owner.pageNumberView.setText(valueDispText);
  }
}
