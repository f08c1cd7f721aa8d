/*
 * Click handler that only dismisses the activity's imageDialog. CentreActionDetailSignListener
 * closes the same dialog before it sends a sign-up.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;

/**取消按钮**/
class CentreActionDetailCancelListener implements View.OnClickListener{		
	/**外部class**/
	final CentreActionDetailActivity activity ;
	
	CentreActionDetailCancelListener(CentreActionDetailActivity activity){
		this.activity = activity ;
	}
	@Override
	public void onClick(View v) {
		activity.imageDialog.cancel();
	}
}
