/*
 * Binds the record fragment's dataList to text rows that carry a marker image. Each entry is a
 * List of strings, and the row text is built from its year-month, week and fifth field. The marker
 * shows when the first four fields, joined together, equal a string in the fragment's records
 * list. BabyRecordHandler fills records from stored messages.
 */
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

class BabyRecordAdapter extends BaseAdapter {

	LayoutInflater inflater;
	final BabyRecordFregment fragment;
	
	BabyRecordAdapter(BabyRecordFregment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}
	
	/**
	 * A null argument is ignored. Otherwise a shallow clone replaces dataList and the list
	 * redraws.
	 */
	public void setData(ArrayList aList) {
		if(aList != null) {
			fragment.dataList = (ArrayList) aList.clone();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return fragment.dataList == null ? 0 : fragment.dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return fragment.dataList.get(position);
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
		// No holder is used here, so both views are looked up again on every bind.
		TextView textView = (TextView) convertView.findViewById(R.id.main_item_textview);
		ImageView imageView = (ImageView) convertView.findViewById(R.id.main_update_image);
		List list = (List) fragment.dataList.get(position);
		// Field 1 must have at least six characters, or substring throws. For example, the entry
		// ["b1","201503","2","c9","x"] shows "2015/03 第2周--x".
		textView.setText(
			((String)list.get(1)).substring(0, 4) + "/" +
			((String)list.get(1)).substring(4, 6) +
			" 第" + (String)list.get(2) + "周" + "--" + (String)list.get(4)
		);
		
		// This is the same key that BabyRecordItemClickListener builds: for the entry above,
		// "b1"+"201503"+"2"+"c9" gives "b12015032c9".
		String str = (String) list.get(0) + (String) list.get(1) + (String) list.get(2) + (String) list.get(3);
		
		System.out.println("======================宝贝档案数据：" + String.valueOf(fragment.records));
	
		// The marker is hidden first so a recycled row does not keep it from another position. The
		// loop stops at the first match.
		imageView.setVisibility(View.GONE);
		if (fragment.records.size() > 0) {
			for(int idx = 0; idx < fragment.records.size(); idx++) {
				if (str.equals(fragment.records.get(idx))) {
					imageView.setVisibility(View.VISIBLE);
					break;
				} else {
					imageView.setVisibility(View.GONE);
				}
			}
		}
		return convertView;
	}
	
}
