/*
 * Fills a list whose items are drawable resource ids, using the same row layout as the article
 * list. Each row shows its drawable as the image background. Every row shows the same fixed title,
 * and the subtitle is left untouched.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

class KehuguankuaiAdapter extends BaseAdapter {

	// 当前Activity对象引用
	final Kehuguankuai owner;

	private LayoutInflater inflater;

	KehuguankuaiAdapter(Kehuguankuai owner) {
		this.owner = owner;
		inflater = LayoutInflater.from(owner);
	}
	
	@Override
	public int getCount() {
		// There is no null check, so owner.items must exist before the list is shown.
		return owner.items.size();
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
	public View getView(int position, View convertView, ViewGroup arg2) {
		KehuguankuaiViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.parent_educatebk_list_item, null);
			viewHolder = new KehuguankuaiViewHolder(owner);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.im_right);
			viewHolder.title = (TextView) convertView.findViewById(R.id.title);
			viewHolder.subtitle = (TextView) convertView
					.findViewById(R.id.subtitle);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (KehuguankuaiViewHolder) convertView.getTag();
		}
		// Each item is used as a drawable id for the image background. The title is the same
		// literal on every row.
		viewHolder.image.setBackgroundResource(owner.items.get(position));
		viewHolder.title.setText("小花妈妈要过生日了");
		return convertView;
	}
}
