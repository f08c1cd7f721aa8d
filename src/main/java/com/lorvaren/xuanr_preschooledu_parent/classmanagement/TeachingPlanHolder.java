/*
 * Holds the two text views of one teaching plan row, so TeachingPlanAdapter can reuse them when a
 * row view is recycled.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.TextView;

final class TeachingPlanHolder {
	final TeachingProgramFragment fragment;

	TeachingPlanHolder(TeachingProgramFragment teachingProgramFragment) {
		this.fragment = teachingProgramFragment;
	}

	public TextView timeText;

	public TextView detailText;
}
