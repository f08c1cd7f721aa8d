/*
 * Opens PublishedActivity when clicked, passing ClassExchangeActivity's circleId under the
 * "circleid" extra so the new screen knows which circle to publish to.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Intent;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_parent.img.PublishedActivity;

class PublishClickListener implements View.OnClickListener
{
	final ClassExchangeActivity activity;

	PublishClickListener(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	@Override
	public void onClick(View view)
    {
		Intent intent = new Intent(activity, PublishedActivity.class);
		intent.putExtra("circleid", activity.circleId);
		activity.startActivity(intent);
    }
}
