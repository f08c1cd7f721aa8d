package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

/**
 * 回复成绩单请求监听器：成功后重新读取成绩单，显示我的回复
 */
class RecordDetailActionListener implements RequestListener {

	final BabyRecordDetailActivity activity;

	RecordDetailActionListener(BabyRecordDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void requestListener(Map map) {
		if (map == null) {
			return;
		}
		String aStr = (String) map.get("ERRORDESTRIPTION");
		if (map.get("ERRORCODE").equals("0000")) {
			aStr = (String) map.get("SUCCESSFULINFO");
			activity.serverDao.getBabyRecordListInfo((String) activity.recordData.get("BabyID"),
					(String) activity.recordData.get("year_month"), (String) activity.recordData.get("week_no"),
					activity.classId, activity.userId, activity.session, activity.recordListListener);
		}
		if (aStr != null) {
			ToastUtil.show(activity, aStr);
		}
	}
}
