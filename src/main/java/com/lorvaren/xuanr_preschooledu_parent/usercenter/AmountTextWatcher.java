/*
 * Keeps the conversion dialog's preview in step with the amount field. On each edit it reads the
 * field, checks the number against the activity's convertCount, and writes the outcome into shared
 * activity fields (loaded, flowerCount, moneyCount). ConvertClickListener reads those fields
 * before it sends a request.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.lorvaren.xuanr_preschooledu_parent.R;

class AmountTextWatcher implements TextWatcher {
	final MyTongBiActivity activity;
	AmountTextWatcher(MyTongBiActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		String amount_value = activity.amountEdit.getText().toString();
		if(!TextUtils.isEmpty(amount_value)){
			// The amount is accepted only up to the flowers available, so a valid entry leaves
			// loaded true.
			if(Integer.parseInt(amount_value) <= activity.convertCount){
				activity.loaded = true;
				activity.flowerCount = Integer.parseInt(amount_value);
				// Integer division drops the remainder, e.g. input "25" with convertCount 30 gives
				// flowerCount 25, moneyCount 2 and a preview of "+2".
				activity.moneyCount = activity.flowerCount/10;
				activity.moneyView.setText("+"+activity.moneyCount);
				activity.moneyView.setTextColor(activity.getResources().getColor(R.color.clear_blue));
			}else{
				activity.moneyView.setText("红花不足");
				activity.moneyView.setTextColor(activity.getResources().getColor(R.color.dim_grey));
				activity.loaded = false;
			}				
		}else{
			// An empty field resets the preview to +0 and clears loaded, so a convert click then
			// shows the error toast.
			activity.moneyView.setText("+0");
			activity.moneyView.setTextColor(activity.getResources().getColor(R.color.clear_blue));
			activity.loaded = false;
		}
	}

}
