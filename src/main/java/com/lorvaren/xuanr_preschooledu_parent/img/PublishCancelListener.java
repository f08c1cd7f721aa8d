/*
 * Undoes the in-progress state when the publishing dialog is cancelled. It re-enables the send
 * button, dismisses the dialog, calls setExit(true) on any ServerDao, and nulls the dialog field
 * so later handlers skip it.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.content.DialogInterface;

/** 发送评论取消监听 */
class PublishCancelListener implements DialogInterface.OnCancelListener {

    final PublishClickListener owner;

    PublishCancelListener(PublishClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.activity.sendLayout.setClickable(true);
        owner.activity.progressDialog.dismiss();
        if (owner.activity.serverDao != null)
            owner.activity.serverDao.setExit(true);
        owner.activity.progressDialog = null;
    }
}
