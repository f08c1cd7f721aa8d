/*
 * Single-field edit dialog for PersonalProfileActivity. It prefills the field with the given text.
 * The inputType passed in sets the keyboard and also tells PersonalProfileClickListener which
 * profile value the OK press saves.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.widget.Button;
import android.widget.EditText;

import com.lorvaren.xuanr_preschooledu_parent.R;

class EditInfoDialog extends Dialog {
	final PersonalProfileActivity activity;
	private Context context;  
	private String text;
	private int inputType;
    public EditInfoDialog(PersonalProfileActivity activity, Context context,int theme, String text, int inputType) {
    	super(context,theme);
    	this.activity = activity;
        this.context = context;
        this.text = text;
        this.inputType = inputType;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.edit_info_dialog);
		// Stored on the activity, where the listeners that hold the activity can reach the typed
		// text.
		activity.inputField = (EditText)findViewById(R.id.input_field);
		// Only the phone type changes the keyboard; any other value keeps the input type from the
		// layout.
		if(inputType == InputType.TYPE_CLASS_PHONE)
			activity.inputField.setInputType(InputType.TYPE_CLASS_PHONE);//输入手机号码时使用电话号码输入类型
		activity.inputField.setText(text);
		Button cancelButton = (Button)findViewById(R.id.btn_negative);
		Button okButton = (Button)findViewById(R.id.btn_positive);
		// Cancel is routed to the activity's own onClick, while OK gets a listener built with this
		// dialog's inputType.
		cancelButton.setOnClickListener(activity);
		okButton.setOnClickListener(new PersonalProfileClickListener(activity,inputType));
	}
}
