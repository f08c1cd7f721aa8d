/*
 * Caches a record row's title and content views so RecordAdapter looks them up once per inflated
 * row.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.widget.TextView;

final class RecordViewHolder{  
	  
  public TextView titleText;
  public TextView contentText;
  	final MyTongBiActivity activity;
  	RecordViewHolder(MyTongBiActivity activity)
  	{
  		this.activity = activity;
  	}
}
