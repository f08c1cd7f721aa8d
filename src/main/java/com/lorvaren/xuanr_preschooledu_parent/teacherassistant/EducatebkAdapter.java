/*
 * Lists article titles for the owner activity. setList copies the given list into owner.items and
 * redraws. getCount treats a missing list as empty. Each row shows only element 1 of its entry as
 * the title, in a layout whose views are cached in an EducatebkViewHolder.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

class EducatebkAdapter extends BaseAdapter {

	// 当前Activity对象引用
	final Educatebk owner;

	private LayoutInflater inflater;

	EducatebkAdapter(Educatebk owner) {
		this.owner = owner;
		inflater = LayoutInflater.from(owner);
	}

	/**
	 * A null list is ignored. The shallow copy means later additions to owner.cache appear only
	 * after the next setList call.
	 */
	public void setList(ArrayList<List<String>> list) {
		if (list != null) {
			owner.items = (ArrayList<List<String>>) list.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null list gives zero rows, so the list can be shown before any data arrives.
		return owner.items == null ? 0 : owner.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		EducatebkViewHolder vHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.parent_educatebk_list_item, null);
			vHolder = new EducatebkViewHolder(owner);
			vHolder.image = (ImageView) convertView.findViewById(R.id.im_right);
			vHolder.title = (TextView) convertView.findViewById(R.id.title);
			vHolder.subtitle = (TextView) convertView
					.findViewById(R.id.subtitle);
			convertView.setTag(vHolder);
		} else {
			vHolder = (EducatebkViewHolder) convertView.getTag();
		}

		// Only the title is set here, and each entry needs at least two elements.
		vHolder.title.setText(owner.items.get(position).get(1));
		return convertView;
	}
}
