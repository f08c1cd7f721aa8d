/*
 * Closes the ranking screen: a click on the attached view finishes the
 * Babykecheng_lokkhostory_huabang activity.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.View;

class HuabangBackClickListener implements View.OnClickListener {
    
	final Babykecheng_lokkhostory_huabang activity;
    
    HuabangBackClickListener(final Babykecheng_lokkhostory_huabang activity) {
    	super();
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
