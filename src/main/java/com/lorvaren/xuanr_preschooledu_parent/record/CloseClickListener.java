/*
 * Click handler that closes the exchange screen by finishing its ClassExchangeActivity when the
 * bound view is tapped.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	final ClassExchangeActivity activity;

	CloseClickListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
