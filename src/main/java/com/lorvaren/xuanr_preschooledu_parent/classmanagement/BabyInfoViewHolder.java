/*
 * Caches the six column TextViews of one BabyInfoAdapter row so a recycled row is refilled without
 * findViewById.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.widget.TextView;

final class BabyInfoViewHolder {
	final Class_babyinfo_List infoList;

	BabyInfoViewHolder(Class_babyinfo_List list) {
		this.infoList = list;
	}

	TextView column0View;
	TextView column1View;
	TextView column2View;
	TextView column3View;
	TextView column4View;
	TextView column5View;
}
