/*
 * Opens PublishedActivity so the user can write a new post in the current circle, passing circleId
 * to it under the "circleid" intent extra.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.content.Intent;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_parent.img.PublishedActivity;

class PublishClickListener implements View.OnClickListener {
	final ClassExchangeActivity activity;

	PublishClickListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, PublishedActivity.class);
		intent.putExtra("circleid", activity.circleId);
		activity.startActivity(intent);
	}
}
