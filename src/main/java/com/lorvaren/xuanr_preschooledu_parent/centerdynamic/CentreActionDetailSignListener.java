package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;

/**报名按钮**/
class CentreActionDetailSignListener implements View.OnClickListener{		
	/**外部class**/
	final CentreActionDetailActivity activity ;
	
	CentreActionDetailSignListener(CentreActionDetailActivity activity){
		this.activity = activity ;
	}
	@Override
	public void onClick(View v) {
		// The dialog is closed before the request is made. The result goes to defaultListener, not to
		// this class.
		activity.imageDialog.cancel();
		activity.serverDao.babyActionSign(activity.detailId, activity.mainId,
				activity.sessionId, activity.defaultListener);
	}
}
