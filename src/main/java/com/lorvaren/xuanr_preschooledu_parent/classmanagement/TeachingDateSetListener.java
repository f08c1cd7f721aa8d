/*
 * Applies the year and month picked in a date dialog to the teaching plan fragment's calendar,
 * ignoring the day that was picked. If the year or month actually changes, it updates the month
 * title and rebuilds the week spinner. It then asks the server for week "1" of that month, and the
 * reply goes to the fragment's planListener.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class TeachingDateSetListener implements DatePickerDialog.OnDateSetListener {
	final TeachingProgramFragment fragment;

	TeachingDateSetListener(TeachingProgramFragment teachingProgramFragment) {
		this.fragment = teachingProgramFragment;
	}

	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// 修改日历控件的年，月
		int day = fragment.calendar.get(Calendar.DAY_OF_MONTH);
		// The old day is saved and the day set to 1 first, so changing the month cannot roll into
		// the next one. Example: from 31 March with February picked, the date becomes 1 February
		// and then min(31, 28) = 28 in a common year.
		fragment.calendar.set(Calendar.DAY_OF_MONTH, 1);
		fragment.calendar.set(Calendar.YEAR, year);
		fragment.calendar.set(Calendar.MONTH, monthOfYear);
		fragment.calendar.set(Calendar.DAY_OF_MONTH, Math.min(day,
				fragment.calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
		// Picking the same year and month again changes nothing here and sends no request.
		if (fragment.currentYear != fragment.calendar.get(Calendar.YEAR)
				|| fragment.currentMonth != fragment.calendar
						.get(Calendar.MONTH)) {
			// The current year and month are stored before the request, so buildYearMonthKey sees
			// the new month.
			fragment.currentYear = fragment.calendar
					.get(Calendar.YEAR);
			fragment.currentMonth = fragment.calendar
					.get(Calendar.MONTH);
			// 将页面TextView的文字改为用户设置的时间
			fragment.monthText.setText(new SimpleDateFormat("yyyy年MM月")
					.format(fragment.calendar.getTime()));
			// 获取当前年和月，并填充Spinner adapter
			if (fragment.calendar.getActualMaximum(Calendar.WEEK_OF_MONTH) == 4) {
				// A month spanning four weeks builds the spinner with false, every other month with
				// true.
				fragment.setupWeekSpinner(false);
			} else {
				fragment.setupWeekSpinner(true);
			}
			System.out.println("~~" + (fragment.currentYear)
					+ "~~~~~" + fragment.currentMonth
					+ "~~~~~~~~" + fragment.currentWeek
					+ "~~~~~~~~~~~~~~~~" + fragment.buildYearMonthKey(fragment.currentYear,
							fragment.currentMonth) + "~~~~~~~~~~~~~~~~~~~~");
			// 根据年月从服务器获取课表数据
			fragment.serverDao.getTeacherPlanListInfo(
					fragment.mainId,
					fragment.session,
					fragment.buildYearMonthKey(fragment.currentYear, fragment.currentMonth),
					"1", fragment.planListener);
		}
	}
}
