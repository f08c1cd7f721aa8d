/*
 * Serves the two buttons of a delete confirmation dialog on ClassExchangeInfoActivity. OK sends
 * the delete request with the activity's ids and session, and cancel dismisses the dialog.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.app.AlertDialog;
import android.view.View;

import com.lorvaren.xuanr_preschooledu_parent.R;

public class DeleteQuanDialogListener implements View.OnClickListener {
	final ClassExchangeInfoActivity activity;
	AlertDialog dialog;

	public DeleteQuanDialogListener(ClassExchangeInfoActivity activity,
			AlertDialog alertDialog) {
		this.activity = activity;
		dialog = alertDialog;
	}

	public AlertDialog getDialog() {
		return dialog;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case (R.id.category_dialog_ok): // 确认删除
			// The dialog stays open here. DeleteQuanCallback cancels it only when the reply
			// carries the success code.
			activity.serverDao.DelectParentParentQuan(
					activity.mainId,
					activity.session,
					activity.infoId,
					new DeleteQuanCallback(
							this));
			break;
			
		case (R.id.category_dialog_cancel): // 取消
			dialog.cancel();

			break;
			

		default:
			break;
		}
	}

}
