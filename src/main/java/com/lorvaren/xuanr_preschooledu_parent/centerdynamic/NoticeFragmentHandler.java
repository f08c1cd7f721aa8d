/*
 * Runs the notice list's paging steps on the fragment's thread: 1002 fetches the next page, and
 * 1003 hands the accumulated itemList to the adapter. Cases 1001, 1003 and 1004 all end the
 * XListView's refresh and load-more indicators.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;

/** 
 * @function 通知页面的Handler
 * 
 */
class NoticeFragmentHandler extends Handler {

	final CentreNoticeFragment fragment;

	NoticeFragmentHandler(CentreNoticeFragment _fragment) {
		this.fragment = _fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		// Requests the next page. index is raised first, so with index 1 the request asks
		// for "2".
		case 1002:
			fragment.index ++;
			fragment.serverDao.getCentreNoticeListInfo(Integer.toString(fragment.index), fragment.unit_id, fragment.unit_type,
					fragment.mainId, fragment.session, fragment.getNoticeListRequestListener);
			break;
		case 1003:
			// setData copies itemList, so the adapter sees every row appended before this message
			// was handled.
			fragment.mNoticeAdapter.setData(fragment.itemList);
			fragment.mListView.stopRefresh();
			fragment.mListView.stopLoadMore();
			break;
		case 1004:
			fragment.mListView.stopRefresh();
			fragment.mListView.stopLoadMore();
			break;
		case 1001:
			fragment.mListView.stopRefresh();
			fragment.mListView.stopLoadMore();
			break;
		}

	}

}
