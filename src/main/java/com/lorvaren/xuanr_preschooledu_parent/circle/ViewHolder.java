/*
 * Groups the avatar, name, content, picture strip, comment count, praise count and praise icon
 * views of one list row with the ClassExchangeInfoActivity passed to its constructor.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {

	ImageView headView;
	TextView nameView;
	TextView contentView;
	LinearLayout pictureLayout;
	TextView commentCountView;
	TextView praiseCountView;
	ImageView praiseIcon;
	
	final ClassExchangeInfoActivity activity;
	
	ViewHolder(ClassExchangeInfoActivity activity) {
		this.activity = activity;
	}

}
