/*
 * Feeds the family-member list view from rows that are themselves lists of strings. setItems takes
 * a copy and refreshes. getView inflates a row or reuses one through its ViewHolder tag, then
 * fills it. Every row click starts a delete of that member.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import java.util.ArrayList;

class FamilyMemberAdapter extends BaseAdapter {

	private ArrayList items;
	private LayoutInflater inflater;
	final FamilyMemberManagerActivity activity;

	FamilyMemberAdapter(FamilyMemberManagerActivity familymembermanageractivity) {
		super();
		activity = familymembermanageractivity;
		inflater = LayoutInflater.from(activity);
	}

	public void setItems(ArrayList arraylist) {
		// Cloning means that clearing the activity's list does not empty this adapter until
		// setItems runs again. The rows themselves are shared because ArrayList.clone is shallow.
		items = (ArrayList) arraylist.clone();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Before the first setItems the count is 0 rather than a failure.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int pos) {
		// No item object is exposed; every position returns null.
		return null;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.member_info_content, null);
			holder = new ViewHolder(activity);
			holder.birthdayText = (TextView) convertView.findViewById(R.id.textBirthday);
			holder.nameText = (TextView) convertView.findViewById(R.id.textName);
			holder.relationText = (TextView) convertView.findViewById(R.id.textRelation);
			holder.contactText = (TextView) convertView.findViewById(R.id.textContact);
			holder.passwordText = (TextView) convertView.findViewById(R.id.textPassword);
			holder.rowView = convertView.findViewById(R.id.memberRowView);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Row layout by index: 1 name, 2 relation, 3 birthday string for DateUtils, 4 contact, 5
		// password. A row with fewer than six entries throws.
		ArrayList member = (ArrayList) items.get(pos);
		holder.nameText.setText("家族成员：" + (String) member.get(1));
		holder.relationText.setText("与宝贝关系：" + (String) member.get(2));
		holder.birthdayText.setText("生日：" + DateUtils.formatToDate((String) member.get(3)));
		holder.contactText.setText("联系方式：" + (String) member.get(4));
		holder.passwordText.setText("密码：" + (String) member.get(5));
		holder.rowView.setOnClickListener(new DeleteMemberClickListener(this, member));
		return convertView;
	}
}
