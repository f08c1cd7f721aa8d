/*
 * Submits a flower-to-money conversion from ConvertDialog using the values that AmountTextWatcher
 * last stored on the activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.View;
import android.widget.Toast;

class ConvertClickListener implements View.OnClickListener {
	final ConvertDialog dialog;
	ConvertClickListener(ConvertDialog dialog)
	{
		this.dialog = dialog;
	}
	@Override
	public void onClick(View v) {
		if(dialog.activity.loaded){
			// The counts go to the server as strings. The reply reaches ConvertResultListener,
			// which gets this listener so it can reach the activity through dialog.
			dialog.activity.serverDao.ParentConvertChildMoney(dialog.activity.mainId, dialog.activity.session, String.valueOf(dialog.activity.flowerCount),String.valueOf(dialog.activity.moneyCount), new ConvertResultListener(this));
		}else{
			// loaded is false when the field is empty or exceeds convertCount, so no request is
			// sent in either case.
			Toast.makeText(dialog.activity, "填写错误！", Toast.LENGTH_SHORT).show();
		}
	}

}
