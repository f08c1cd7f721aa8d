/*
 * Click handler for ClassTransmitActivity that only shows a short fixed toast. It makes no request
 * and sends nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;
import android.widget.Toast;

/**转播事件**/
class ClassTransmitSendListener implements View.OnClickListener{		
	/**外部class**/
	final ClassTransmitActivity activity;
	ClassTransmitSendListener(ClassTransmitActivity activity){
		this.activity = activity ;
	}
	@Override
	public void onClick(View v) {
		Toast.makeText(activity, "\u53d1\u9001", Toast.LENGTH_SHORT).show();
	}
}
