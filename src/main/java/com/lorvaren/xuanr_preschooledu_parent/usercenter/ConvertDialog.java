/*
 * Dialog where the user types how many flowers to convert. onCreate places the layout's field and
 * labels into fields of MyTongBiActivity rather than keeping them here. AmountTextWatcher,
 * ConvertClickListener and TongBiHandler (message 1003) then update the same views through the
 * activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

class ConvertDialog extends Dialog {
	final MyTongBiActivity activity;
	private Context context;
    public ConvertDialog(MyTongBiActivity activity, Context context,int theme) {
    	super(context,theme);
    	this.activity = activity;
        this.context = context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_convert_dialog);
		activity.amountEdit = (EditText)findViewById(R.id.input_amount);
		activity.convertView = (TextView)findViewById(R.id.total_flower);
		activity.moneyView = (TextView)findViewById(R.id.flower_to_money);
		// Shows the flowers currently available, e.g. "红花(30)" for convertCount 30.
		activity.convertView.setText("红花("+activity.convertCount+")");
		Button convertButton = (Button)findViewById(R.id.btn_convert);
		// The watcher is attached only after moneyView is assigned, because its first callback
		// writes to that view.
		activity.amountEdit.addTextChangedListener(new AmountTextWatcher(activity));
		convertButton.setOnClickListener(new ConvertClickListener(this));
	}
    
}
