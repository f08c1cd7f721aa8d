/*
 * Dismisses the photo-source popup it was built with, without starting the camera or album screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 弹出框取消监听 */
class PopupCancelListener implements View.OnClickListener {

    final PicSelectPopup popup;

    PopupCancelListener(PicSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
