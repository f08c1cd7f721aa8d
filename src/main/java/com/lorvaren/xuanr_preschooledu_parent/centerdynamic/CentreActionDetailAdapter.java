/*
 * Backs the participant grid of CentreActionDetailActivity. On message 1004,
 * CentreActionDetailHandler passes joinList to setItems, which copies it into the activity's
 * adapterList and triggers a redraw. In each row, the first string is an image address loaded
 * through XUtilsHolder and the second is a caption. getView recycles cell views through a
 * CentreActionDetailImageHolder stored in the view tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 * 
 */
class CentreActionDetailAdapter extends BaseAdapter {

	/**外部class**/
	final CentreActionDetailActivity activity;
	
	// 声明填充器
	private LayoutInflater inflater;

	/**
	 * 构造
	 */
	CentreActionDetailAdapter(CentreActionDetailActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * 在每一次刷新页面的时候, 更新一下数据源
	 */
	@SuppressWarnings("unchecked")
	public void setItems(@SuppressWarnings("rawtypes") ArrayList item) {
		if (item != null) {
			// This is a shallow copy: the outer list is separate from the caller's, but the row
			// lists inside it are shared. Null input leaves the current rows in place.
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
		// Zero cells until setItems has supplied a non-null list.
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
		final CentreActionDetailImageHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.activity_centredetailimage_item, null);
			holder = new CentreActionDetailImageHolder(activity);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.aci_img_id);// 图片
			holder.textView = (TextView) convertView
					.findViewById(R.id.aci_desc_id);// 文字
			convertView.setTag(holder);
		} else {
			holder = (CentreActionDetailImageHolder) convertView.getTag();
		}

		// 显示列表
		List<String> alist = activity.adapterList.get(position);
		// alist.get(0) must be the image address and index 1 the caption, so each row needs at
		// least two entries.
		XUtilsHolder.getXUtils(activity).display(holder.imageView, alist.get(0));
		// 内容
		holder.textView.setText(alist.get(1));
		return convertView;
	}
}
