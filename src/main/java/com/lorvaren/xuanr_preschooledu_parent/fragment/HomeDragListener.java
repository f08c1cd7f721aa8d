package com.lorvaren.xuanr_preschooledu_parent.fragment;

import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;
import com.mobeta.android.dslv.DragSortListView;

/**
 * A dropped row moves to its new place in gridItems and itemTypes together, and the new order is
 * kept with writeHomeArray, which readHomeArray gives back on the next start.
 */
class HomeDragListener implements DragSortListView.DropListener {

	final HomeFragment fragment;

	HomeDragListener(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void drop(int from, int to) {
		if (from != to) {
			fragment.gridItems.add(to, fragment.gridItems.remove(from));
			fragment.itemTypes.add(to, fragment.itemTypes.remove(from));
			fragment.gridAdapter.notifyDataSetChanged();
			AccessTokenKeeper.writeHomeArray(fragment.getActivity(), fragment.itemTypes);
		}
	}
}
