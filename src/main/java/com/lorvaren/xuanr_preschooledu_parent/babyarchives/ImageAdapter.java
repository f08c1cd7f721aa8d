/*
 * Fills a view in BabyRecordDetailActivity with one image per string in items, loading each
 * through the XUtils display helper. Rows are recycled through an ImageHolder tag, and they are
 * inflated with the activity's layoutInflater, which must be set before the first getView. Null
 * items gives zero rows.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;

class ImageAdapter extends BaseAdapter {

	final BabyRecordDetailActivity activity;
	private ArrayList items;

	public ImageAdapter(BabyRecordDetailActivity activity, ArrayList items) {
		this.activity = activity;
		// The list is kept by reference, not copied, so changes to the caller's list appear after
		// notifyDataSetChanged.
		this.items = items;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem gives null and getItemId gives 0, so callers read images from their own list.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;
		if (convertView == null) {
			convertView = activity.layoutInflater.inflate(R.layout.babyrecord_show_image_item, null);
			holder = new ImageHolder(activity);
			holder.imageView = (ImageView) convertView.findViewById(R.id.show_image_item);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		
		// Each entry is cast to String and handed to the loader for this row's ImageView.
		XUtilsHolder.getXUtils(activity).display(holder.imageView, (String) items.get(position));
		return convertView;
	}
}
