/*
 * Stores the date picked in a DatePickerDialog as the start date of the
 * Babykecheng_lookhostory_qingjia screen. It then asks that screen to update its start-date text.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class StartDateListener implements DatePickerDialog.OnDateSetListener {
	final Babykecheng_lookhostory_qingjia activity;

	StartDateListener(Babykecheng_lookhostory_qingjia babykecheng_lookhostory_qingjia) {
		this.activity = babykecheng_lookhostory_qingjia;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.startDate.set(year, monthOfYear, dayOfMonth);
		activity.updateStartDateText();
	}
}
