/*
 * Item click handler for the emoticon grid in ClassExchangeInfoActivity. It reads the text of the
 * clicked cell's second child TextView and deletes before the cursor when that text contains
 * "emotion_del_normal". Otherwise it inserts the image span the activity builds from that text.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

class EmotionClickListener implements AdapterView.OnItemClickListener {
    final ClassExchangeInfoActivity activity;

    EmotionClickListener(ClassExchangeInfoActivity classExchangeInfoActivity) {
        this.activity = classExchangeInfoActivity;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        // Any failure, such as a cast error on a cell whose children differ, is only logged.
        try {
            String charSequence = ((TextView) ((LinearLayout) view).getChildAt(1)).getText().toString();
            if (charSequence.contains("emotion_del_normal")) {
                this.activity.deleteBeforeCursor();
            } else {
                this.activity.insertText(this.activity.buildImageSpan(charSequence));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
