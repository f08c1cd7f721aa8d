/*
 * Backs ClassQuanFragment's circle list from the fragment's dataList, where each row is a list of
 * strings. setItems swaps in a shallow copy and redraws. getView fills a new or recycled row
 * through ClassQuanViewHolder, loads the avatar via XUtilsHolder and formats the time with
 * DateUtils. It also shows a check mark when the row's circle id is in the fragment's
 * visibleItems.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 适配器
 * 
 */
public class ClassQuanAdapter extends BaseAdapter {
	
	/**外部class**/
	final ClassQuanFragment a_quanzi;
	
	/**负责绑定每个Item**/
	LayoutInflater inflater;
	
	/**构造函数**/
	ClassQuanAdapter(ClassQuanFragment a_quanzi) {
		this.a_quanzi = a_quanzi;
		this.inflater = LayoutInflater.from(a_quanzi.getActivity());
	}

	/**
	 * 在每一次刷新页面的时候, 更新一下数据源
	 */
	@SuppressWarnings("unchecked")
	public void setItems(ArrayList item) {
		if (item != null) {
			// A null list is ignored and the current rows stay. clone copies only the outer list,
			// so the row lists are shared.
			a_quanzi.dataList = (ArrayList<List<String>>) item.clone();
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
		// Zero until setItems has supplied a list.
		return a_quanzi.dataList == null ? 0 : a_quanzi.dataList.size();
	}

	/**
	 * 获取当前item对应的值
	 * 
	 * @param int
	 * @return Object
	 */
	@Override
	public Object getItem(int position) {
		return a_quanzi.dataList.get(position);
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
		final ClassQuanViewHolder holder;

		if (convertView == null) {
			// The view is inflated only when nothing is recycled. The six looked-up views are kept
			// in the tag for reuse.
			convertView = inflater.inflate(R.layout.activity_quanzi_item, null);
			holder = new ClassQuanViewHolder(this);
			holder.avatarView = (ImageView) convertView.findViewById(R.id.acl_img_id);
			holder.titleView = (TextView) convertView.findViewById(R.id.acl_name_id);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.acl_content_id);
			holder.authorView = (TextView) convertView.findViewById(R.id.acl_group_id);
			holder.timeView = (TextView) convertView.findViewById(R.id.acl_time_id);
			holder.checkMark = (ImageView) convertView.findViewById(R.id.acl_check_id);
			convertView.setTag(holder);
		} else {
			holder = (ClassQuanViewHolder) convertView.getTag();
		}

		// 显示头像
		List<String> alist = a_quanzi.dataList.get(position);
		// Row layout by index: 0 avatar address, 1 title, 2 author, 3 content, 4 time, 5 circle
		// id. Each row therefore needs six entries.
		XUtilsHolder.getXUtils(a_quanzi.getActivity()).display(holder.avatarView, alist.get(0));
		
		// 显示标题
		holder.titleView.setText(alist.get(1));
		
		// 显示内容
		holder.subtitleView.setText(alist.get(3));
		
		holder.authorView.setText(alist.get(2));
		
		// 显示时间
		String timeint = alist.get(4);
		DateUtils dateUtils = new DateUtils();
		String chuo = "";
		// A timestamp from today is shown as clock time; any other timestamp is shown as month and
		// day.
		if (dateUtils.isToday(timeint)){
			chuo = dateUtils.formatToClockTime(timeint);
		}else{
			chuo = dateUtils.formatToMonthDay(timeint);
		}
		holder.timeView.setText(chuo);
		
		// 对比圈子id 进行显隐
		String circleid = alist.get(5);
		// The mark is hidden first because a recycled view may still show it from another row. It
		// becomes visible only on an exact circle id match in visibleItems, and the loop stops at
		// the first match.
		holder.checkMark.setVisibility(View.GONE);
			if (a_quanzi.visibleItems.size() > 0){
				for(int u = 0 ; u< a_quanzi.visibleItems.size() ; u++){
					if (circleid.equals(a_quanzi.visibleItems.get(u))){
						holder.checkMark.setVisibility(View.VISIBLE);
						break;
					}else{
						holder.checkMark.setVisibility(View.GONE);
					}
				}
			}

		return convertView;
	}
}
