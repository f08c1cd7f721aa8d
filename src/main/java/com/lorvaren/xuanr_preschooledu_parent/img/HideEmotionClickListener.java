/*
 * Hides the emoji panel (the activity's bottomBar) on click, only when it is visible. A panel
 * already hidden or invisible is left as is.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 隐藏表情键盘 */
class HideEmotionClickListener implements View.OnClickListener {

    final PublishedActivity activity;

    HideEmotionClickListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.bottomBar.getVisibility() == View.VISIBLE)
            activity.bottomBar.setVisibility(View.GONE);
    }
}
