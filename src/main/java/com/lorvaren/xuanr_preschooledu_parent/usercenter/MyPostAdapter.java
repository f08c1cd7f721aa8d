/*
 * Supplies post rows for a list from MyPostFragment. The row count follows the fragment's items
 * field. Each row is inflated from my_posts_item, with its title and content TextViews cached in a
 * PostViewHolder tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

class MyPostAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	final MyPostFragment fragment;

	MyPostAdapter(MyPostFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(this.fragment.getActivity());
	}

	/**
	 * Only a null list yields the 3 placeholder rows; an empty list yields none.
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
	 * Ids equal positions, so they are not stable when rows are added or removed.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row gets its views looked up once and stored as its tag; a recycled row reads that
		// holder back. The position argument is not consulted.
		PostViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.my_posts_item, null);
			viewHolder = new PostViewHolder(this.fragment);
			viewHolder.titleText = (TextView) convertView
					.findViewById(R.id.title);
			viewHolder.contentText = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PostViewHolder) convertView.getTag();
		}
		return convertView;
	}

}
