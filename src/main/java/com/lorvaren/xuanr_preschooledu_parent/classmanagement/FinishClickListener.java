/*
 * Click listener that closes the BabykechengManage screen it was built with by calling its finish
 * method.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BabykechengManage manage;

    FinishClickListener(BabykechengManage manage) {
        this.manage = manage;
    }

    @Override
    public void onClick(View view) {
        manage.finish();
    }
}
