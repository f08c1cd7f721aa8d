/*
 * Caches a post row's title and content views for MyPostFragment so each row's lookups happen
 * once.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.TextView;

final class PostViewHolder{
	  
  public TextView titleText;
  public TextView contentText;
  final MyPostFragment fragment;
  PostViewHolder(MyPostFragment fragment)
  {
	  this.fragment = fragment;
  }
}
