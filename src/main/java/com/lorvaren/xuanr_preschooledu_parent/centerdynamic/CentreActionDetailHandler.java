package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;

/**
 * 加载数据
 * 
 */
class CentreActionDetailHandler extends Handler {

	/**外部class**/
	final CentreActionDetailActivity activity;
	
	CentreActionDetailHandler(CentreActionDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Codes not listed here, including 1003, fall to default and do nothing.
		switch (msg.what) {
		case 1002:// 活动详情
			activity.fillTopInfo();
			break;
		case 1004:// 参加人员列表
			// The join list reaches the adapter before initGridView runs.
			activity.adapter.setItems(activity.joinList);
			activity.initGridView();
			break;
		case 1005:// 更多信息
			activity.fillMidInfo();
			break;
		default:
			break;
		}
	}
}
