package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.view.View;

import uk.co.senab.photoview.i;

/**
 * Any tap on the photo closes the pager via the host's onFinish().
 */
class PhotoTapListener implements i
{
  final ImageDetailFragment owner;

  PhotoTapListener(ImageDetailFragment imagedetailfragment)
  {
    owner = imagedetailfragment;
  }

  @Override
	public void a(View view, float x, float y){
	owner.pagerListener.onFinish();
  }
}
