/*
 * Caches the title, subtitle and image views of one list row in its tag, so the adapter binds
 * without lookups.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.widget.ImageView;
import android.widget.TextView;

final class EducatebkViewHolder {

	// 当前Activity对象引用
	final Educatebk owner;
	
	EducatebkViewHolder(Educatebk owner) {
		this.owner = owner;
	}

  public TextView title;
  
  public TextView subtitle;
  
  public ImageView image;
}
