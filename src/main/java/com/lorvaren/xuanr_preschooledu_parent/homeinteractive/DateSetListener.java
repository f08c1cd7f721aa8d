/*
 * Writes the date picked in a DatePickerDialog into AddRecommendActivity's dateEdit, which it
 * reaches through the DateClickListener it is given. The text is year-MM-dd, with month and day
 * padded to two digits.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DateSetListener implements DatePickerDialog.OnDateSetListener {

    final DateClickListener listener;

    DateSetListener(DateClickListener dateClickListener) {
        this.listener = dateClickListener;
    }

    @Override
    public void onDateSet(DatePicker dp, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so month + 1 is shown. The four branches add a leading
        // zero to whichever of month and day is below 10.
        if (month + 1 <= 9) {
            if (dayOfMonth <= 9) {
                // Both are padded here: month index 0 and day 7 give year-01-07.
                this.listener.activity.dateEdit.setText(new StringBuilder(String
                        .valueOf(year)).append("-").append("0")
                        .append(month + 1).append("-").append("0")
                        .append(dayOfMonth).toString());
            } else {
                this.listener.activity.dateEdit.setText(new StringBuilder(String.valueOf(year)).append("-").append("0")
                                .append(month + 1).append("-")
                                .append(dayOfMonth).toString());
            }
        } else {
            if (dayOfMonth <= 9) {
                this.listener.activity.dateEdit.setText(new StringBuilder(String.valueOf(year)).append("-")
                                .append(month + 1).append("-").append("0")
                                .append(dayOfMonth).toString());
            } else {
                // Neither is padded here: month index 10 and day 25 give year-11-25.
                this.listener.activity.dateEdit.setText(new StringBuilder(String.valueOf(year)).append("-")
                                .append(month + 1).append("-")
                                .append(dayOfMonth).toString());
            }
        }
    }
}
