/*
 * Feeds a list view with rows taken from infoList.extraFields, a list whose elements are
 * themselves lists of at least six values. setItems swaps in a shallow clone of the caller's list
 * and asks the view to redraw, and getCount reads that list's size. getView inflates a row only
 * when none is recycled, caches its six TextViews in a BabyInfoViewHolder stored as the view's
 * tag, then fills column i by passing element i of the row into that column's own format string
 * through the activity's getString.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

class BabyInfoAdapter extends BaseAdapter {

	/**
	 * The activity owns the data: its extraFields is both what setItems writes and what getCount
	 * and getView read, and its getString formats every cell.
	 */
	final Class_babyinfo_List infoList;
	private LayoutInflater inflater;

	public void setItems(ArrayList items) {
		if (items != null) {

			// Cloning means later edits to the caller's outer list do not change what is shown
			// until setItems runs again; the inner row lists are still shared, since
			// ArrayList.clone is shallow.
			infoList.extraFields = (ArrayList) items.clone();

			this.notifyDataSetChanged();
		}
	}

	BabyInfoAdapter(Class_babyinfo_List list) {
		super();
		this.infoList = list;
		inflater = LayoutInflater.from(list);
	}

	@Override
	public int getCount() {
		// Before the first setItems call extraFields may be null, which counts as zero rows, so
		// getView is never asked for a row.
		return infoList.extraFields == null ? 0 : infoList.extraFields.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView为null的时候初始化convertView。
		BabyInfoViewHolder holder = null;
		if (convertView == null) {
			// A holder is created only with a fresh view, so each row view keeps exactly one
			// holder for its whole life.
			convertView = inflater.inflate(R.layout.classmanagement_class_list_item, null);
			holder = new BabyInfoViewHolder(infoList);

			holder.column0View = (TextView) convertView.findViewById(R.id.class_col_0);
			holder.column1View = (TextView) convertView.findViewById(R.id.class_col_1);
			holder.column2View = (TextView) convertView.findViewById(R.id.class_col_2);
			holder.column3View = (TextView) convertView.findViewById(R.id.class_col_3);
			holder.column4View = (TextView) convertView.findViewById(R.id.class_col_4);
			holder.column5View = (TextView) convertView.findViewById(R.id.class_col_5);
			
			convertView.setTag(holder);
		} else {
			
			// A recycled row already carries its holder, so the six findViewById lookups are
			// skipped.
			holder = (BabyInfoViewHolder) convertView.getTag();
		}
		
		// title
		
		String column0String = infoList.getString(R.string.classmanagement_babyinfo_class_format, ((List)infoList.extraFields.get(position)).get(0));
		// Column i reads element i of the row, so every row list must hold at least six elements
		// or List.get throws IndexOutOfBoundsException.
		holder.column0View.setText(column0String);
		
		String column1String = infoList.getString(R.string.classmanagement_babyinfo_class0_format, ((List)infoList.extraFields.get(position)).get(1));
		holder.column1View.setText(column1String);
		String column2String = infoList.getString(R.string.classmanagement_babyinfo_class1_format, ((List)infoList.extraFields.get(position)).get(2));
		holder.column2View.setText(column2String);
		String column3String = infoList.getString(R.string.classmanagement_babyinfo_class2_format, ((List)infoList.extraFields.get(position)).get(3));
		holder.column3View.setText(column3String);
		
		String column4String = infoList.getString(R.string.classmanagement_babyinfo_class3_format, ((List)infoList.extraFields.get(position)).get(4));
		holder.column4View.setText(column4String);
		
		String column5String = infoList.getString(R.string.classmanagement_babyinfo_class4_format, ((List)infoList.extraFields.get(position)).get(5));
		holder.column5View.setText(column5String);
		
		return convertView;
		
	}
}
