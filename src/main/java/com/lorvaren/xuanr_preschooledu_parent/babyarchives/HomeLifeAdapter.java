package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Weeks of home life, [BabyID, year_month, week_no, name]; a week with an unread push shows the mark.
 */
class HomeLifeAdapter extends BaseAdapter {

	LayoutInflater inflater;
	final HomeLifeFragment fragment;

	HomeLifeAdapter(HomeLifeFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	public void setItems(ArrayList aList) {
		if (aList != null) {
			fragment.displayRecords = (ArrayList) aList.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return fragment.displayRecords == null ? 0 : fragment.displayRecords.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.displayRecords.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.homelife_item, null);
		}
		TextView textView = (TextView) convertView.findViewById(R.id.main_item_textview);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.main_update_image);
		List list = (List) fragment.displayRecords.get(position);
		// "201403", "2" 显示为 "2014/03 第2周--" 加宝贝名字
		textView.setText(((String) list.get(1)).substring(0, 4) + "/" + ((String) list.get(1)).substring(4, 6)
				+ " 第" + (String) list.get(2) + "周" + "--" + (String) list.get(3));
		// 与 HomeLifeItemClickListener 同样的键
		String key = (String) list.get(0) + (String) list.get(1) + (String) list.get(2);
		imageView.setVisibility(fragment.imageUrls.contains(key) ? View.VISIBLE : View.GONE);
		return convertView;
	}
}
