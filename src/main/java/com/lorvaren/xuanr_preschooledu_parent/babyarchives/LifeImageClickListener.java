/*
 * Opens ImagePagerActivity from the detail screen's photo grid. It passes the whole images list as
 * "image_urls" and the tapped position as "image_index".
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.enlargepicture.ImagePagerActivity;

class LifeImageClickListener implements AdapterView.OnItemClickListener {
    
	final HomeLifeDetailActivity activity;
	
	LifeImageClickListener(final HomeLifeDetailActivity activity) {
        super();
        this.activity = activity;
    }
	
	@Override
	public void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		Intent intent = new Intent(this.activity, ImagePagerActivity.class);
		// The position is passed as it is, so the grid must be laid out in the order of
		// activity.images for the pager to open on the tapped photo.
		intent.putExtra("image_urls", this.activity.images);
		intent.putExtra("image_index", position);
		this.activity.startActivity(intent);
	}
}
