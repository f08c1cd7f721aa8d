package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Intent;
import android.view.View;

/**
 * Opens AddHomeLifeActivity from the archive's right arrow.
 */
class OpenAddHomeLifeClickListener implements View.OnClickListener {

	final BabyArchivesFragmentActivity activity;

	OpenAddHomeLifeClickListener(BabyArchivesFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, AddHomeLifeActivity.class));
	}
}
