/*
 * Holds the three child views of one attention_item row, so AttentionAdapter finds them once per
 * inflated row.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

final class AttentionViewHolder{  
	  
  public TextView titleText;
  public ImageView avatarView;
  public ToggleButton toggleButton;
  final PayAttentionToMeFragment fragment;
  AttentionViewHolder(PayAttentionToMeFragment fragment)
  {
	  this.fragment = fragment;
  }
}
