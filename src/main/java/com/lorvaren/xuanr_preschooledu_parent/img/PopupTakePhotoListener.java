/*
 * Asks the popup's PublishedActivity to open the camera, then dismisses the popup, in that order.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 弹出框拍照监听 */
class PopupTakePhotoListener implements View.OnClickListener {

    final PicSelectPopup popup;

    PopupTakePhotoListener(PicSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.activity.openCamera();
        popup.dismiss();
    }
}
