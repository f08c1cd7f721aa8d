/*
 * Finishes the detail activity when the view it is attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.View;

class BaikeinfoCloseListener implements View.OnClickListener {

	final Baikeinfo owner;

	BaikeinfoCloseListener(Baikeinfo owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View arg0) {
		owner.finish();
	}
}
