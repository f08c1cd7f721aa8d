/*
 * Writes the date chosen in the picker into the add-member activity's shared calendar and shows it
 * as yyyy-MM-dd in the birthday view.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;

class BirthdayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final AddFamilyMemberActivity activity;

	BirthdayDateSetListener(AddFamilyMemberActivity addfamilymemberactivity) {
		activity = addfamilymemberactivity;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int month, int dayOfMonth) {
		// The picker's month is zero-based like Calendar's, so month 0 displays as 01.
		activity.calendar.set(year, month, dayOfMonth);
		activity.birthdayView.setText((new SimpleDateFormat("yyyy-MM-dd")).format(activity.calendar.getTime()));
	}
}
