/*
 * Groups the views of one exchange list row together with the owning activity. PraiseClickListener
 * updates praiseIcon and praiseCountText through it, which changes the tapped row in place.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

final class ExchangeItemViewHolder
{
  ImageView avatarView;
  ImageView praiseIcon;
  ImageView voiceIcon;
  TextView nameText;
  TextView praiseCountText;
  TextView contentText;
  TextView timeText;
  TextView durationText;
  LinearLayout contentLayout;
  LinearLayout voiceLayout;
  LinearLayout praiseLayout;
  LinearLayout commentLayout;
  NoScrollListView commentList;
  TextView replyText;
  ImageView recordIcon;
  ImageView shareIcon;
  NoScrollGridView imageGrid;
  final ClassExchangeActivity activity;

  ExchangeItemViewHolder(ClassExchangeActivity activity)
  {
    this.activity = activity;
  }
}
