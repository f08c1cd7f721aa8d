/*
 * Stores the date picked in a DatePickerDialog as the end date of the
 * Babykecheng_lookhostory_qingjia screen. It then asks that screen to redraw its end-date text.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class EndDateListener implements DatePickerDialog.OnDateSetListener {
	final Babykecheng_lookhostory_qingjia activity;

	EndDateListener(Babykecheng_lookhostory_qingjia babykecheng_lookhostory_qingjia) {
		this.activity = babykecheng_lookhostory_qingjia;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		activity.endDate.set(year, monthOfYear, dayOfMonth);
		activity.updateEndDateText();
	}
}
