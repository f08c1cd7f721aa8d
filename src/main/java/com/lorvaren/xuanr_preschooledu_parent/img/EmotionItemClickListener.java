/*
 * Handles a tap on one emoji cell of the publish screen. The cell's second child holds the emoji
 * name as text. For any name but the delete key, the activity builds a span and inserts it into
 * the input; otherwise the activity deletes an emoji.
 */
package com.lorvaren.xuanr_preschooledu_parent.img;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** 单个表情的点击事件 */
class EmotionItemClickListener implements AdapterView.OnItemClickListener {

    final PublishedActivity activity;

    EmotionItemClickListener(PublishedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        try {
            LinearLayout layout = (LinearLayout) view;
            // Relies on the cell layout: child 1 must be a TextView. A failed cast or lookup is
            // caught and only printed.
            String emotionImg = ((TextView) layout.getChildAt(1)).getText()
                    .toString();
            // 不是删除键时插入表情，否则删除
            if (!emotionImg.contains("emotion_del_normal")) {
                activity.insertText(activity.buildEmotionSpan(emotionImg));
            } else {
                activity.deleteEmotion();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
