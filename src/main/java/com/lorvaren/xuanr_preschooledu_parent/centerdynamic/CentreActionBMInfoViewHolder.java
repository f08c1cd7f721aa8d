/*
 * Holds the three TextViews of one row. CentreActionBMInfoAdapter keeps it in the row view's tag,
 * so recycled rows skip the view lookups.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.widget.TextView;

/**
 * ViewHolder
 * 
 */
final class CentreActionBMInfoViewHolder {
	
	/**外部class**/
	final CentreActionBMInfoActivity activity;
	
	CentreActionBMInfoViewHolder(CentreActionBMInfoActivity activity) {
		this.activity = activity ;
	}
	
	TextView nameView;// 标题

	TextView contentView;// 内容

	TextView countView;// 留言数

}
