package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @function 行为动态的适配器
 * 
 */
class CentreActionAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;
	
	final CentreActionFragment fragment;
	
	CentreActionAdapter(CentreActionFragment _fragment) {
		this.fragment = _fragment;
		inflater = LayoutInflater.from(fragment.i());
	}

	@SuppressWarnings("unchecked")
	public void setData(ArrayList _list) {
		if (_list != null) {
			// Stores a shallow copy in the fragment's itemBuffer, so later changes to the caller's
			// list stay hidden until setData runs again. A null list keeps the current rows.
			fragment.itemBuffer = (ArrayList) _list.clone();
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		// A null buffer counts as empty, so the adapter can be attached before the first load.
		return fragment.itemBuffer == null ? 0 : fragment.itemBuffer.size();
	}

	@Override
	public Object getItem(int index) {
		return fragment.itemBuffer.get(index);
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public View getView(int index, View hItem, ViewGroup hGroup) {
		CentreActionViewHolder holder;
		// Row views are recycled. The holder is built once per inflated view and kept in its tag.
		if (hItem == null) {
			hItem = inflater.inflate(R.layout.adapter_centre_action_item, null);
			holder = new CentreActionViewHolder(fragment);
			holder.pictureView = (ImageView) hItem.findViewById(R.id.adapter_notice_item_picture);
			holder.statusIcon = (ImageView) hItem.findViewById(R.id.adapter_action_item_iv_jinxing);
			holder.flagView = (ImageView) hItem.findViewById(R.id.adapter_notice_item_isread);
			holder.titleView = (TextView) hItem.findViewById(R.id.adapter_notice_item_title);
			holder.timeView = (TextView) hItem.findViewById(R.id.adapter_notice_item_time);
			holder.contentView = (TextView) hItem.findViewById(R.id.adapter_action_item_content);
			holder.countView = (TextView) hItem.findViewById(R.id.adapter_action_item_current_num);
			holder.extraView = (TextView) hItem.findViewById(R.id.adapter_action_item_join_num);
			hItem.setTag(holder);
		} else {
			holder = (CentreActionViewHolder) hItem.getTag();
		}

		// Each row is a positional list: 0 picture, 1 id, 2 title, 3 time, 4 content, 5 and 6 the
		// two count texts, 8 status.
		List list = (List) fragment.itemBuffer.get(index);
		XUtilsHolder.getXUtils(fragment.i()).display(holder.pictureView, (String) list.get(0));
		holder.titleView.setText((String) list.get(2));
		holder.timeView.setText(DateUtils.getInstance().formatToDateMinute((String) list.get(3)));
		holder.contentView.setText((String) list.get(4));
		holder.contentView.setTextColor(fragment.i().getResources().getColor(R.color.color_3c5566));
		holder.countView.setText("/"+(String) list.get(5));
		holder.extraView.setText((String) list.get(6));
		
		System.out.println("======================================================="+(String) list.get(8));
		//1：已结束；4：未开始
		if("1".equals((String) list.get(8))){
			holder.statusIcon.setImageDrawable(fragment.j().getDrawable(R.drawable.zhuangtanyijieshu));
		}else if ("4".equals((String) list.get(8))) {
			holder.statusIcon.setImageDrawable(fragment.j().getDrawable(R.drawable.zhuangtanweikaishi));
		}
		//状态更新
		if("1".equals(MessageDao.getInstance(fragment.i()).getActivityState("A"+list.get(1)))){
			holder.flagView.setVisibility(View.GONE);
		}else {
			holder.flagView.setVisibility(View.VISIBLE);
		}
		
		
		return hItem;
	}
}
