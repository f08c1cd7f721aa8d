/*
 * Finishes HomeInteractiveActivity when the back control this listener is attached to is tapped.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;

class TabBackClickListener implements View.OnClickListener {

    final HomeInteractiveActivity activity;

    TabBackClickListener(HomeInteractiveActivity homeInteractiveActivity) {
        this.activity = homeInteractiveActivity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
