/*
 * Ends a publish on the activity's handler. On 1001 it resets the shared ImageStore state, calls
 * ImageFiles.deleteDir, broadcasts "quanzi-action-name", stops the ServerDao, closes the dialog
 * and finishes the screen. On 1002 it re-enables the send button, stops the ServerDao and closes
 * the dialog, leaving the text and photos in place.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/** 发表话题结果处理 */
class PublishResultHandler extends Handler {

    final PublishedActivity activity;

    PublishResultHandler(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        case 1001:
            ImageStore.thumbnails.clear();
            ImageStore.imagePaths.clear();
            // loadIndex must return to 0 along with the lists. Otherwise ThumbnailLoader would
            // read past the emptied imagePaths.
            ImageStore.loadIndex = 0;
            ImageFiles.deleteDir();
            
            Intent intent = new Intent("quanzi-action-name");
            activity.sendBroadcast(intent);
            if (activity.serverDao != null)
                activity.serverDao.setExit(true);
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            activity.finish();
            break;
        case 1002:
            activity.sendLayout.setClickable(true);
            if (activity.serverDao != null)
                activity.serverDao.setExit(true);
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
                activity.progressDialog = null;
            }
            break;
        default:
            break;
        }
    }
}
