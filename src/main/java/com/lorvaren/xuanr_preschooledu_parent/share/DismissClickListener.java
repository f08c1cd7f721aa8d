/*
 * Closes the given share popup when the view it is attached to is clicked; SharePopupWindow
 * attaches it to its cancel button.
 */
package com.lorvaren.xuanr_preschooledu_parent.share;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final SharePopupWindow popup;

	DismissClickListener(SharePopupWindow popup) {
		this.popup = popup;
	}

	public void onClick(View v) {
		this.popup.dismiss();
	}
}
