/*
 * Holds the ImageView of one image row, so ExchangeImageAdapter can reuse a row without looking
 * the view up again.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.ImageView;

final class ExchangeViewHolder
{
	final ClassExchangeActivity activity;
	
    ExchangeViewHolder(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public ImageView imageView;
}
