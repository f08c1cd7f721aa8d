package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.img.ImageStore;

/**
 * The add cell after the photos takes a photo with the camera.
 */
class AddHomeLifeItemClickListener implements AdapterView.OnItemClickListener {

	final AddHomeLifeActivity activity;

	AddHomeLifeItemClickListener(AddHomeLifeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position == ImageStore.thumbnails.size()) {
			activity.hideKeyboard();
			activity.takePhoto();
		}
	}
}
