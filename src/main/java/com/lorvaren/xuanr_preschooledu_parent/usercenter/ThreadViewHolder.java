/*
 * Caches one thread_item row's name, title and avatar views for MyThreadFragment's list.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.ImageView;
import android.widget.TextView;

final class ThreadViewHolder{  
	  
  public TextView titleText;
  public TextView contentText;
  public ImageView avatarView;
  final MyThreadFragment fragment;
  ThreadViewHolder(MyThreadFragment fragment)
  {
	  this.fragment = fragment;
  }
}
