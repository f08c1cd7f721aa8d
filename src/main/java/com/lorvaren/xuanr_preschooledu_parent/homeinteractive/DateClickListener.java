/*
 * Handles taps on the date field of AddRecommendActivity: each tap opens a new DatePickerDialog
 * preset to the current date, and the DateSetListener it creates gets this listener so it can
 * reach the activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

/**
 * Opens a date picker at today's date; DateSetListener writes the picked date into dateEdit.
 */
class DateClickListener implements View.OnClickListener {

    final AddRecommendActivity activity;

    DateClickListener(AddRecommendActivity addRecommendActivity) {
        this.activity = addRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this.activity, new DateSetListener(this),
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)).show();
    }
}
