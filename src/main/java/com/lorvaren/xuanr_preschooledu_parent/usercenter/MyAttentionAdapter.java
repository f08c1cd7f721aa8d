/*
 * Supplies rows for a list from the owning MyAttentionFragment. The row count comes from the
 * fragment's items field. Each row is inflated from my_attention_item, and its title, icon and
 * follow-toggle views are cached in a MyAttentionViewHolder kept as the row's tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.R;

class MyAttentionAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final MyAttentionFragment fragment;

	MyAttentionAdapter(MyAttentionFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(this.fragment.getActivity());
	}

	/**
	 * A list that is present but empty gives 0 rows, so the 3 placeholder rows show only while
	 * items is still null.
	 */
	@Override
	public int getCount() {
		// 没有数据时显示3个占位项
		return this.fragment.items == null ? 3 : this.fragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	/**
	 * Ids are just row positions, so an id changes whenever rows shift.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MyAttentionViewHolder viewHolder = null;
		// Views are looked up once per inflated row and stored in its tag; a recycled convertView
		// gets the cached holder back instead of repeating findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_attention_item, null);
			viewHolder = new MyAttentionViewHolder(this.fragment);
			viewHolder.titleView = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.iconView = (ImageView) convertView
					.findViewById(R.id.item_icon);
			viewHolder.followToggle = (ToggleButton) convertView
					.findViewById(R.id.followToggle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (MyAttentionViewHolder) convertView.getTag();
		}
		return convertView;
	}

}
