/*
 * Grid adapter that shows one image per entry of a list of URL strings, loading each into a
 * recycled cell through the XUtilsHolder image loader.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;

class ImageGridAdapter extends BaseAdapter {
	private ArrayList items;
	final ClassExchangeActivity activity;
	
	public ImageGridAdapter(ClassExchangeActivity activity, ArrayList items) {
		this.activity = activity;
		this.items = items;
	}

	@Override
	public int getCount() {
		// A null list counts as empty, so the grid draws no cells.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageHolder holder = null;
		// A new cell is inflated once and its ImageView is cached in an ImageHolder tag. Recycled
		// cells reuse that holder and skip findViewById.
		if (convertView == null) {
			convertView = activity.inflater.inflate(
					R.layout.image_grid_item_layout, null);
			holder = new ImageHolder(activity);
			holder.image = (ImageView) convertView
					.findViewById(R.id.image_grid_item);
			convertView.setTag(holder);
		} else {
			holder = (ImageHolder) convertView.getTag();
		}
		// Entries are cast to String, so the list must hold only URL strings.
		XUtilsHolder.getXUtils(activity).display(holder.image,
				(String) items.get(position));
		return convertView;
	}
}
