/*
 * Starts the album list screen TestPicActivity from the popup's PublishedActivity, then dismisses
 * the popup. The publish screen is not finished.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.content.Intent;
import android.view.View;

/** 弹出框选取相册监听 */
class PopupPickAlbumListener implements View.OnClickListener {

    final PicSelectPopup popup;

    PopupPickAlbumListener(PicSelectPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(popup.activity,
                TestPicActivity.class);
        popup.activity.startActivity(intent);
        popup.dismiss();
    }
}
