package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.View;

/**
 * Closes the archive screen on click.
 */
class CloseActivityListener implements View.OnClickListener {

	final BabyArchivesFragmentActivity activity;

	CloseActivityListener(BabyArchivesFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
