/*
 * Plain holder that ExchangeListAdapter stores as a row view's tag, caching the row's child views
 * so that recycled rows skip findViewById. The adapter fills the fields once when it inflates the
 * row and reads them on every bind. The activity reference is set but not read here.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;

final class ExchangeViewHolder {
    ImageView avatar;
    ImageView praiseIcon;
    TextView nameText;
    TextView timeText;
    TextView extraText;
    TextView contentText;
    TextView praiseCount;
    LinearLayout replyLayout;
    LinearLayout praiseLayout;
    LinearLayout extraLayout;
    LinearLayout photoLayout;
    TextView replyCount;
    NoScrollGridView photoGrid;
    ImageView praiseFlag;
    final ClassExchangeActivity activity;

    ExchangeViewHolder(ClassExchangeActivity classExchangeActivity) {
        this.activity = classExchangeActivity;
    }
}
