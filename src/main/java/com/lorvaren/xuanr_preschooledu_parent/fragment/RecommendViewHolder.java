/*
 * Holds a row's title, subtitle, source, date and state views so getView finds them only when the
 * row is first inflated.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {
	public TextView titleText;
	public TextView subtitleText;
	public ImageView stateIcon;
	public TextView sourceText;
	public TextView dateText;
	final RecommendFragment fragment;

	RecommendViewHolder(RecommendFragment fragment) {
		this.fragment = fragment;
	}

}
