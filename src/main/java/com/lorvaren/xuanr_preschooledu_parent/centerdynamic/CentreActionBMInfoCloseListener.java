/*
 * Click handler that closes CentreActionBMInfoActivity by calling finish, whichever view it is set
 * on.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;

/**关闭事件**/
class CentreActionBMInfoCloseListener implements View.OnClickListener{		
	/**外部class**/
	final CentreActionBMInfoActivity activity;
	
	CentreActionBMInfoCloseListener(CentreActionBMInfoActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
