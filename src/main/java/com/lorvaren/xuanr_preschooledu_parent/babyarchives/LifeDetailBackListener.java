/*
 * A click on the attached view finishes HomeLifeDetailActivity.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.View;

class LifeDetailBackListener implements View.OnClickListener {
    
	final HomeLifeDetailActivity activity;
    
    LifeDetailBackListener(final HomeLifeDetailActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
