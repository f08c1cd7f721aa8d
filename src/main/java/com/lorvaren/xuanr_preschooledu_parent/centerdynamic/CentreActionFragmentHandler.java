/*
 * Runs on CentreActionFragment's handler and drives its refreshable list. Messages 1001 and 1003
 * only stop the refresh and load-more indicators. Message 1002 also pushes actionList into the
 * adapter first. Message 1004 requests the next page.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;

/**
 * 更新数据
 * 
 */
class CentreActionFragmentHandler extends Handler {
	
	/**外部class**/
	final CentreActionFragment fragment;
	
	CentreActionFragmentHandler(CentreActionFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:// 停止刷新
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1002:// 添加数据
			// setData receives the whole accumulated actionList, not just the latest page.
			fragment.adapter.setData(fragment.actionList);
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1003:// 停止刷新
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		case 1004:// 页码 + 1
			// The page number is raised before the request, so starting from pageIndex 1 the call
			// asks for page "2". The reply goes to listListener, which appends the rows and sends
			// 1002, or sends 1003 on an error code.
			fragment.pageIndex++;
			// 加载数据
			fragment.serverDao.getCentreActionListInfo(fragment.unitId, fragment.unitType,
					fragment.mainIdValue, Integer.toString(fragment.pageIndex), fragment.mainId, fragment.listListener);
			break;
		default:
			break;
		}
	}
	
}
