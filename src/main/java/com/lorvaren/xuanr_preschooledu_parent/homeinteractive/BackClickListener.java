/*
 * Closes AddRecommendActivity when its back control is clicked, leaving the form without
 * submitting it.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final AddRecommendActivity activity;

    BackClickListener(AddRecommendActivity addRecommendActivity) {
        this.activity = addRecommendActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
