/*
 * Click handler for the left icon of PendingAdapter rows. Its onClick body is empty, so a tap
 * changes nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;

class PendingClickListener implements View.OnClickListener {

    final PendingAdapter adapter;

    PendingClickListener(PendingAdapter pendingAdapter) {
        this.adapter = pendingAdapter;
    }

    @Override
    public void onClick(View v) {
    }
}
