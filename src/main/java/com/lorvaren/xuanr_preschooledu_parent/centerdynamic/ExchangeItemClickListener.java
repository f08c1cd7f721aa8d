/*
 * Flips the dynamicItems flag of the tapped entry between true and false, then refreshes the list
 * adapter.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;
import android.widget.AdapterView;

class ExchangeItemClickListener implements android.widget.AdapterView.OnItemClickListener
{
	final ClassExchangeActivity activity;
	
    ExchangeItemClickListener(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		ClassItemViewHolder holder = (ClassItemViewHolder)view.getTag();
		// List positions run one ahead of entry indexes, so a tap at position 1 flips entry 0, and
		// position 0 maps to no entry.
		Boolean flag1 = (Boolean)activity.dynamicItems.get(i - 1);
		if(!flag1.booleanValue()) {
			activity.dynamicItems.set(i - 1, true);
		} else {
			activity.dynamicItems.set(i - 1, false);
		}
		activity.listAdapter.notifyDataSetChanged();
	}
}
