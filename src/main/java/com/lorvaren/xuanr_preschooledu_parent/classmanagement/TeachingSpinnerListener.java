/*
 * Requests the teaching plan again when a different week is chosen in the week spinner. The
 * request uses the current year-month key and the chosen week.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.View;
import android.widget.AdapterView;

class TeachingSpinnerListener implements android.widget.AdapterView.OnItemSelectedListener {
	final TeachingProgramFragment fragment;

	TeachingSpinnerListener(TeachingProgramFragment teachingProgramFragment) {
		this.fragment = teachingProgramFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2,
			long arg3) {
		// The spinner position counts from zero while currentWeek counts from one, so position 0
		// is week 1. Selecting the week that is already current sends no request.
		if (fragment.currentWeek != fragment.weekSpinner
				.getSelectedItemPosition() + 1) {
			fragment.currentWeek = fragment.weekSpinner
					.getSelectedItemPosition() + 1;
			fragment.serverDao.getTeacherPlanListInfo(fragment.mainId,
					fragment.session, fragment.buildYearMonthKey(
							fragment.currentYear, fragment.currentMonth), fragment.currentWeek + "",
					fragment.planListener);
		}
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

}
