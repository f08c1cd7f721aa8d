/*
 * Closes the image pager on a tap on the photo by calling the host's onFinish through the
 * fragment's pagerListener, which onAttach sets.
 */
package com.lorvaren.xuanr_preschooledu_parent.enlargepicture;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener
{
  final ImageDetailFragment owner;

  PhotoTapListener(ImageDetailFragment imagedetailfragment)
  {
    owner = imagedetailfragment;
  }

  @Override
	public void onPhotoTap(View view, float x, float y){
	owner.pagerListener.onFinish();
  }
}
