/*
 * Feeds the class search list from the fragment's items list, where each item is itself a list.
 * Position 0 is the image source for the avatar, 1 the title, 2 and 3 the start and end times, and
 * 4 to 7 the subject, level, name and remark texts. A parallel list of Boolean flags,
 * checkedItems, decides which rows are shown expanded. Row views are found once and cached in a
 * SearchHolder set as the tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.List;

class SearchAdapter extends BaseAdapter {
	final Babykecheng_keshisearchFragment fragment;
	private LayoutInflater inflater;

	SearchAdapter(Babykecheng_keshisearchFragment babykecheng_keshisearchFragment) {
		super();
		this.fragment = babykecheng_keshisearchFragment;
		inflater = LayoutInflater.from(this.fragment.getActivity());
	}

	@Override
	public int getCount() {
		return fragment.items == null ? 0 : fragment.items.size();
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
		SearchHolder holder = null;
		if (arg1 == null) {
			arg1 = inflater.inflate(R.layout.class_search_item, null);
			holder = new SearchHolder(fragment);
			holder.avatarView = (ImageView) arg1
					.findViewById(R.id.class_search_avatar);
			holder.titleView = (TextView) arg1
					.findViewById(R.id.class_search_title_text);
			holder.checkView = (ImageView) arg1
					.findViewById(R.id.class_search_last_update);
			holder.startTimeView = (TextView) arg1
					.findViewById(R.id.class_search_start_time_text);
			holder.endTimeView = (TextView) arg1
					.findViewById(R.id.class_search_end_time_text);
			holder.subjectView = (TextView) arg1
					.findViewById(R.id.class_search_subject);
			holder.levelView = (TextView) arg1
					.findViewById(R.id.class_search_grade);
			holder.nameView = (TextView) arg1
					.findViewById(R.id.class_search_teacher_text);
			holder.remarkView = (TextView) arg1
					.findViewById(R.id.class_search_remark_text);
			holder.expandLayout = (LinearLayout) arg1
					.findViewById(R.id.class_search_expanded_layout);
			holder.divider = arg1.findViewById(R.id.class_search_dot_line);
			arg1.setTag(holder);
		} else {
			holder = (SearchHolder) arg1.getTag();
		}
		// A row is expanded only when its flag is true. Once checkedItems is not empty it must
		// hold at least as many entries as items, which SearchHandler keeps by adding one false
		// flag per new row.
		if (fragment.checkedItems.size() == 0
				|| !fragment.checkedItems.get(arg0)) {
			// Both branches set every view, because a recycled row still carries the expanded or
			// collapsed state of its previous item.
			holder.expandLayout.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.checkView.setBackgroundResource(R.drawable.arrow_n);
		} else {
			holder.expandLayout.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			holder.checkView.setBackgroundResource(R.drawable.update_arr);
		}
		// The image source at position 0 is loaded into the avatar view through the XUtils
		// instance for the fragment's activity.
		XUtilsHolder.getXUtils(fragment.getActivity()).display(holder.avatarView,
				(String) ((List) fragment.items.get(arg0)).get(0));
		holder.titleView.setText((CharSequence) ((List) fragment.items.get(arg0)).get(1));
		// The start and end times go through the minute-precision formatter and get a fixed label
		// prefix, so the exact text depends on DateUtils.
		holder.startTimeView.setText("上课时间："
				+ DateUtils.getInstance().formatToDateMinute(
						(String) ((List) fragment.items.get(arg0)).get(2)));
		holder.endTimeView.setText("结束时间："
				+ DateUtils.getInstance().formatToDateMinute(
						(String) ((List) fragment.items.get(arg0)).get(3)));
		// Positions 4 to 7 are shown as they are. An item with fewer than eight entries throws
		// IndexOutOfBoundsException here.
		holder.subjectView.setText((CharSequence) ((List) fragment.items.get(arg0)).get(4));
		holder.levelView.setText((CharSequence) ((List) fragment.items.get(arg0)).get(5));
		holder.nameView.setText((CharSequence) ((List) fragment.items.get(arg0)).get(6));
		holder.remarkView.setText((CharSequence) ((List) fragment.items.get(arg0)).get(7));
		return arg1;
	}
}
