/*
 * Caches the ImageView and caption TextView of one participant cell in the view tag, so
 * CentreActionDetailAdapter can reuse recycled cells.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * ViewHolder
 * 
 */
final class CentreActionDetailImageHolder {
	
	/**外部class**/
	final CentreActionDetailActivity activity ;
	
	CentreActionDetailImageHolder(CentreActionDetailActivity activity){
		this.activity = activity ;
	}
	
	ImageView imageView;// 图片
	TextView textView;// 文字

}
