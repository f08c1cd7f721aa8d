/*
 * Supplies one ImageDetailFragment per URL to the image pager. As a FragmentStatePagerAdapter, it
 * creates pages through getItem and may drop off-screen fragments and rebuild them later.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

class ImagePagerAdapter extends FragmentStatePagerAdapter
{
  public ArrayList imageUrls;
  final ImagePagerActivity owner;

  public ImagePagerAdapter(ImagePagerActivity imagepageractivity, FragmentManager fragmentManager, ArrayList imageUrls)
  {
    super(fragmentManager);
    owner = imagepageractivity;
    this.imageUrls = imageUrls;
  }

  @Override
  public Fragment getItem(int position)
  {
    String url = (String)imageUrls.get(position);
    return ImageDetailFragment.newInstance(url);
  }

  @Override
  public int getCount()
  {
    // A null URL list gives an empty pager rather than an exception.
    return imageUrls == null ? 0 : imageUrls.size();
  }
}
