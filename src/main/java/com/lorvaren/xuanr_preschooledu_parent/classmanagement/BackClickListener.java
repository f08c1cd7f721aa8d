/*
 * Finishes the given TeachingProgramDetialActivity when its view is clicked; the activity attaches
 * it to the top-left back button.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.View;

class BackClickListener implements View.OnClickListener {

	final TeachingProgramDetialActivity activity;
	BackClickListener(TeachingProgramDetialActivity program) {
		super();
		this.activity=program;
		
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
