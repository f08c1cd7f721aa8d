/*
 * Feeds the teaching plan list from the fragment's planItems, where each item is a list. Positions
 * 3 and 4 hold the start and end times as digit strings, and positions 5 and 6 hold the two texts
 * of the detail line. setItems copies a new list into planItems and redraws, and row views are
 * cached in a TeachingPlanHolder tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

class TeachingPlanAdapter extends BaseAdapter {
	final TeachingProgramFragment fragment;
	private LayoutInflater inflater;

	TeachingPlanAdapter(TeachingProgramFragment teachingProgramFragment) {
		super();
		this.fragment = teachingProgramFragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	public void setItems(ArrayList al) {
		// A null list is ignored and the current rows stay on screen.
		if (al == null) {
			return;
		}
		// clone copies only the outer list, so later changes to the caller's list do not show up
		// here, but the row lists inside it are shared.
		fragment.planItems = (ArrayList) al.clone();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragment.planItems != null ? fragment.planItems.size() : 0;
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}

	@Override
	public View getView(int arg0, View arg1, ViewGroup arg2) {
		TeachingPlanHolder holder;
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.schedule_list_item, null);
			holder = new TeachingPlanHolder(fragment);
			holder.timeText = (TextView) arg1
					.findViewById(R.id.person_today_time);
			holder.detailText = (TextView) arg1
					.findViewById(R.id.teach_program_detail);
			arg1.setTag(holder);
		} else {
			holder = (TeachingPlanHolder) arg1.getTag();
		}

		// 在前两位后插入冒号
		String t = ((String) ((List) fragment.planItems.get(arg0)).get(3)).substring(
                0, 2)
                + ":"
                + ((String) ((List) fragment.planItems.get(arg0)).get(3))
                        .substring(2);
        // The end time is split the same way, so "1730" becomes "17:30". A time string shorter
        // than two characters throws StringIndexOutOfBoundsException.
        String e = ((String) ((List) fragment.planItems.get(arg0)).get(4)).substring(
                0, 2)
                + ":"
                + ((String) ((List) fragment.planItems.get(arg0)).get(4))
                        .substring(2);
        // Both times fill the to_from string resource, which decides the final wording. The detail
        // line below reuses that resource for positions 5 and 6.
        String time_str = fragment.getString(R.string.to_from, t, e);
		holder.timeText.setText(time_str);

		String content = fragment.getString(R.string.to_from,
                ((List) fragment.planItems.get(arg0)).get(5),
                ((List) fragment.planItems.get(arg0)).get(6));

		holder.detailText.setText(content);
		return arg1;
	}

}
