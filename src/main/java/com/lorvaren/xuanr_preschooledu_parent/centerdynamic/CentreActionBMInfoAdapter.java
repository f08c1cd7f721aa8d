/*
 * Backs a list of rows kept in CentreActionBMInfoActivity.adapterList, where each row is a list of
 * strings shown as name, content and message count. setItems replaces that activity field and asks
 * the list to redraw. getCount, getItem and getView then read the same field, so the activity and
 * the adapter share one data source.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 * 
 */
class CentreActionBMInfoAdapter extends BaseAdapter {
	
	/**外部class**/
	final CentreActionBMInfoActivity activity;

	// 声明填充器
	private LayoutInflater inflater;

	/**
	 * 构造
	 */
	CentreActionBMInfoAdapter(CentreActionBMInfoActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * 在每一次刷新页面的时候, 更新一下数据源
	 */
	@SuppressWarnings("unchecked")
	public void setItems(@SuppressWarnings("rawtypes") ArrayList item) {
		if (item != null) {
			// clone makes a shallow copy, so adding or removing rows in the caller's list later
			// does not change what is shown, but the inner row lists are still shared. A null
			// argument is ignored and the old rows stay.
			activity.adapterList = (ArrayList<List<String>>) item.clone();
			this.notifyDataSetChanged();
		}
	}

	/**
	 * 获取item的数量
	 * 
	 * @return int
	 */
	@Override
	public int getCount() {
		// Zero rows until setItems has been called with a non-null list.
		return activity.adapterList == null ? 0 : activity.adapterList.size();
	}

	/**
	 * 获取当前item对应的值
	 * 
	 * @param int
	 * @return Object
	 */
	@Override
	public Object getItem(int position) {
		return activity.adapterList.get(position);
	}

	/**
	 * 获取id
	 * 
	 * @param int
	 * @return long
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * item一切执行流程的入口
	 * 
	 * @return View
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final CentreActionBMInfoViewHolder holder;

		// A row view is inflated only when no recycled view is passed in. Its TextViews are looked
		// up once and kept in the tag, so reused views skip findViewById.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_centredetailinfo_item, null);
			holder = new CentreActionBMInfoViewHolder(activity);
			holder.nameView = (TextView) convertView
					.findViewById(R.id.aci_name_id);// 活动名称
			holder.contentView = (TextView) convertView
					.findViewById(R.id.aci_content_id);// 活动内容
			holder.countView = (TextView) convertView
					.findViewById(R.id.aci_num_id);// 留言数
			convertView.setTag(holder);
		} else {
			holder = (CentreActionBMInfoViewHolder) convertView.getTag();
		}

		// 显示列表
		List<String> alist = activity.adapterList.get(position);
		// Each row must hold at least three strings: index 0 is the name, 1 the content and 2 the
		// count.
		holder.nameView.setText(alist.get(0));
		holder.contentView.setText(alist.get(1));
		holder.countView.setText(alist.get(2));

		return convertView;
	}
}
