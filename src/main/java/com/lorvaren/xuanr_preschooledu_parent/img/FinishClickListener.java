/*
 * Closes the publish screen when the bound view is clicked, by finishing the PublishedActivity it
 * was given.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 完成点击事件 */
class FinishClickListener implements View.OnClickListener {

    final PublishedActivity activity;

    FinishClickListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
