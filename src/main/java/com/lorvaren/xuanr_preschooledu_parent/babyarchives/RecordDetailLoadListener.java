package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * 成绩单详细信息请求监听器
 */
class RecordDetailLoadListener implements RequestListener {

	final BabyRecordDetailActivity activity;

	RecordDetailLoadListener(BabyRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			// Both lists are set before 1001, which shows them.
			activity.recordList = (ArrayList) map.get("PARENT_DANGAN_LISTINFO");
			activity.photoList = (ArrayList) map.get("SCHOOL_RECORDPIC");
			activity.handler.sendEmptyMessage(1001);
		} else if (map != null && map.get("ERRORDESTRIPTION") != null) {
			ToastUtil.show(activity, (String) map.get("ERRORDESTRIPTION"));
		}
	}
}
