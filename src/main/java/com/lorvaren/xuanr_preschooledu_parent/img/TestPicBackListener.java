/*
 * Closes the album list screen when the back view is clicked, by finishing the TestPicActivity it
 * was given.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 返回监听 */
class TestPicBackListener implements View.OnClickListener {

    final TestPicActivity activity;

    TestPicBackListener(TestPicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
