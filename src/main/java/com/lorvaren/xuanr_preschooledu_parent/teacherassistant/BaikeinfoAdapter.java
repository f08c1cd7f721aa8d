/*
 * Shows an article body as a list of rows. Each string's first character marks the row: 0 is a
 * paragraph of text and 1 is an image address. The content starts at index 2. setList copies the
 * incoming list into the owner's displayList and redraws.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;

class BaikeinfoAdapter extends BaseAdapter {

	// 当前Activity对象引用
	final Baikeinfo owner;

	private LayoutInflater inflater;

	BaikeinfoAdapter(Baikeinfo owner) {
		this.owner = owner;
		inflater = LayoutInflater.from(owner);
	}

	/**
	 * A null list is ignored and the current rows stay. clone makes a shallow copy, so later
	 * changes to the passed list do not show until setList runs again.
	 */
	public void setList(ArrayList<String> list) {
		if (list != null) {
			owner.displayList = (ArrayList<String>) list.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// Before the first setList, displayList may be null, and the list then has zero rows.
		return owner.displayList == null ? 0 : owner.displayList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		BaikeinfoViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = View.inflate(owner, R.layout.parent_detail_item, null);
			viewHolder = new BaikeinfoViewHolder(owner);
			viewHolder.text = (TextView) convertView
					.findViewById(R.id.parent_detail_item_content);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.parent_detail_item_image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (BaikeinfoViewHolder) convertView.getTag();
		}
		// For an entry like "0|text", the flag is "0" and the content is "text". The character at
		// index 1 is skipped, so every entry needs at least two characters.
		String isString = owner.displayList.get(position).substring(0, 1);
		String content = owner.displayList.get(position).substring(2);

		Boolean isParagraph = "0".equals(isString);
		Boolean isImage = "1".equals(isString);

		if (isParagraph) {
			// 段落
			viewHolder.text.setVisibility(View.VISIBLE);
			viewHolder.image.setVisibility(View.GONE);
			// Two full-width spaces indent each paragraph.
			String defContext = "　　";
			viewHolder.text.setText(defContext + content);
		}
		// A flag other than 0 or 1 matches neither branch, so a recycled row keeps whatever it
		// showed before.
		if (isImage) {
			// 图片
			viewHolder.text.setVisibility(View.GONE);
			viewHolder.image.setVisibility(View.VISIBLE);
			XUtilsHolder.getXUtils(owner).display(viewHolder.image, content);
		}

		return convertView;
	}
}
