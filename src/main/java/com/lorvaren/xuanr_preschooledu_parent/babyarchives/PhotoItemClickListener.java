package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.enlargepicture.ImagePagerActivity;

/**
 * Opens the record's photos in the picture viewer at the tapped one.
 */
class PhotoItemClickListener implements AdapterView.OnItemClickListener {

	final BabyRecordDetailActivity activity;

	PhotoItemClickListener(BabyRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(activity, ImagePagerActivity.class);
		intent.putExtra("image_urls", activity.photoList);
		intent.putExtra("image_index", position);
		activity.startActivity(intent);
	}
}
