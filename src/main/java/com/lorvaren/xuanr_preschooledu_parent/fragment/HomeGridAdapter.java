package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.List;

/**
 * One row per entry of fragment.gridItems, [icon id, title, description], with the unread count
 * of the entry's type as its badge.
 */
class HomeGridAdapter extends BaseAdapter {

	final HomeFragment fragment;

	HomeGridAdapter(HomeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		return fragment.gridItems.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.gridItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.home_grid_item, parent, false);
		}
		List row = (List) fragment.gridItems.get(position);
		((ImageView) convertView.findViewById(R.id.home_item_icon)).setImageResource((Integer) row.get(0));
		((TextView) convertView.findViewById(R.id.home_item_title)).setText((String) row.get(1));
		((TextView) convertView.findViewById(R.id.home_item_desc)).setText((String) row.get(2));
		int badge = fragment.badgeCounts[(Integer) fragment.itemTypes.get(position)];
		TextView badgeView = (TextView) convertView.findViewById(R.id.home_item_badge);
		badgeView.setText(String.valueOf(badge));
		badgeView.setVisibility(badge > 0 ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
