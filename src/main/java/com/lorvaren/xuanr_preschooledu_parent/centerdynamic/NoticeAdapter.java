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
 * @function 通知适配器
 * 
 */
class NoticeAdapter extends BaseAdapter {
	
	private LayoutInflater inflater;

	final CentreNoticeFragment fragment;
	
	NoticeAdapter(CentreNoticeFragment _fragment) {
		this.fragment = _fragment;
		inflater = LayoutInflater.from(fragment.i());
	}

	@SuppressWarnings("unchecked")
	public void setData(ArrayList _list) {
		if (_list != null) {
			// Stores a shallow copy in the fragment's itemBuffer. A null list keeps the current
			// rows.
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
		NoticeViewHolder holder;
		// Row views are recycled. The holder is built once per inflated view and kept in its tag.
		if (hItem == null) {
			hItem = inflater.inflate(R.layout.adapter_centre_notice_item, null);
			holder = new NoticeViewHolder(fragment);
			holder.avatarImage = (ImageView) hItem
					.findViewById(R.id.adapter_notice_item_picture);
			// pictureImage holds the unread marker view that is toggled below.
			holder.pictureImage = (ImageView) hItem.findViewById(R.id.adapter_notice_item_isread);
			holder.titleText = (TextView) hItem
					.findViewById(R.id.adapter_notice_item_title);
			holder.contentText = (TextView) hItem
					.findViewById(R.id.adapter_notice_item_content);
			holder.dateText = (TextView) hItem
					.findViewById(R.id.adapter_notice_item_time);
			hItem.setTag(holder);
		} else {
			holder = (NoticeViewHolder) hItem.getTag();
		}

		// Each row is a positional list: 0 picture, 1 id, 2 title, 3 content, 4 time.
		List list = (List) fragment.itemBuffer.get(index);
		XUtilsHolder.getXUtils(fragment.i()).display(holder.avatarImage,
				(String) list.get(0));
		holder.titleText.setText((String) list.get(2));
		holder.contentText.setText((String) list.get(3));
		// 日期格式化
		holder.dateText.setText(DateUtils.getInstance().formatToDateMinute((String) list.get(4)));
		
			//状态更新
			if("1".equals(MessageDao.getInstance(fragment.i()).getActivityState("N"+list.get(1)))){
				// Visibility is set on every bind, so a recycled row never keeps another row's
				// marker. Only state "1" under "N"+id hides it.
				holder.pictureImage.setVisibility(View.GONE);
			}else {
				holder.pictureImage.setVisibility(View.VISIBLE);
			}
		return hItem;
	}
}
