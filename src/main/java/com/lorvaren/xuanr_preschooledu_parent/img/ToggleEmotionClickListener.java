/*
 * Toggles the emoji panel. It hides the soft keyboard first, then shows bottomBar if it is gone
 * and hides it otherwise, so an INVISIBLE panel is also set to GONE.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;

/** 显示/隐藏表情键盘 */
class ToggleEmotionClickListener implements View.OnClickListener {

    final PublishedActivity activity;

    ToggleEmotionClickListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.hideKeyboard();
        if (activity.bottomBar.getVisibility() == View.GONE)
            activity.bottomBar.setVisibility(View.VISIBLE);
        else
            activity.bottomBar.setVisibility(View.GONE);
    }
}
