/*
 * Opens AddRecommendActivity from HomeInteractiveActivity. TabPageChangeListener attaches this
 * listener to the right arrow when the recommendation page, index 2, is selected.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.content.Intent;
import android.view.View;

class TabAddClickListener implements View.OnClickListener {

    final TabPageChangeListener listener;

    TabAddClickListener(TabPageChangeListener tabPageChangeListener) {
        this.listener = tabPageChangeListener;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this.listener.activity,
                AddRecommendActivity.class);
        this.listener.activity.startActivity(intent);
    }
}
