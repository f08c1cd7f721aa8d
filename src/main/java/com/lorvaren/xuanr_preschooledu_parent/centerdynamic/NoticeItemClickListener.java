/*
 * Opens the detail screen for a tapped notice and then marks that notice as read in MessageDao.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

/**
 * @function 通知项点击监听器
 * 
 */
class NoticeItemClickListener implements AdapterView.OnItemClickListener {
	
	final CentreNoticeFragment fragment;
	
	NoticeItemClickListener(CentreNoticeFragment _fragment){
		this.fragment = _fragment;
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onItemClick(AdapterView parent, View view, int pos, long id) {
		Intent intent = new Intent(fragment.getActivity(),
				CentreNoticeDetailActivity.class);
		// List positions are one ahead of itemList, so position 1 maps to itemList.get(0); the id
		// in slot 1 goes to the detail screen as "id".
		intent.putExtra("id", fragment.itemList.get(pos - 1).get(1));
		fragment.startActivity(intent);
		// 设置状态为已读
		MessageDao.getInstance(fragment.getActivity()).updateActivityState("N"+fragment.itemList.get(pos-1).get(1), "1");
		// Redrawing makes NoticeAdapter read the state again, now "1" under "N" plus the id, which
		// hides that row's unread marker.
		fragment.mNoticeAdapter.notifyDataSetChanged();
	}
	
}
