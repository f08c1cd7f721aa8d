/*
 * Finishes the tool activity whenever the view this listener is attached to is clicked.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.View;

class GerentoolCloseListener implements View.OnClickListener {
	
	// 当前Activity对象引用
	final GerentoolActivity owner;
	
	GerentoolCloseListener(GerentoolActivity owner) {
		this.owner = owner;
	}
	
	@Override
	public void onClick(View arg0) {
		owner.finish();
	}
}
