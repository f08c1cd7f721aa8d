/*
 * Flips the per-comment flag in pendingList for a tapped row, then redraws the list so the adapter
 * can reflect the change.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ClassExchangeActivity activity;

	ItemClickListener(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ExchangeItemViewHolder holder = (ExchangeItemViewHolder) view.getTag();
		// 减去列表头部
		if (!activity.pendingList.get(position - 1)) {
			activity.pendingList.set(position - 1, true);
		} else {
			activity.pendingList.set(position - 1, false);
		}
		activity.commentAdapter.notifyDataSetChanged();
	}
}
