/*
 * Handles a choice in the leave-type dialog. It stores the type as a number counted from one,
 * shows the chosen label and dismisses the dialog.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.DialogInterface;
import android.widget.TextView;

class LeaveTypeClickListener implements DialogInterface.OnClickListener {
	final Babykecheng_lookhostory_qingjia activity;
	private final String[] items;

	LeaveTypeClickListener(Babykecheng_lookhostory_qingjia babykecheng_lookhostory_qingjia,
			String[] arr) {
		super();
		this.activity = babykecheng_lookhostory_qingjia;
		this.items = arr;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// which counts from zero, so the first dialog entry becomes type 1 and the second type 2.
		activity.leaveType = which + 1;
		((TextView) activity.leaveTypeView).setText(items[which]);
		dialog.dismiss();
	}
}
