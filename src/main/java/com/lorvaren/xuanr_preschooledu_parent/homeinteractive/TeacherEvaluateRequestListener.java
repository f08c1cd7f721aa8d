package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

 class TeacherEvaluateRequestListener implements
		RequestListener {

	final TeacherEvaluateFragment fragment;

	TeacherEvaluateRequestListener(TeacherEvaluateFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map pendingMap) {
		// Success means ERRORCODE "0000". Any other code, or a null map, takes the error path.
		if (pendingMap != null && pendingMap.get("ERRORCODE").equals("0000")) {
			List list = (List) pendingMap.get("SUCCESSFULINFO");
			// New rows are appended, so the pages build up in dataList.
			fragment.updateHandler.post(new Runnable() {
				@Override
				public void run() {
					fragment.dataList.addAll(list);
					System.out.println("===========================获取到的是数据：" + list);
					// One false flag per new row keeps selectedFlags the same length as dataList for
					// onItemClick.
					for (int index = 0; index < list.size(); index++) {
						fragment.selectedFlags.add(false);
					}
				}
			});
			fragment.updateHandler.sendEmptyMessage(1003);
		} else {
			String error = pendingMap == null ? null
					: (String) pendingMap.get("ERRORDESTRIPTION");
			// Posted whether or not a toast follows: the list must stop loading either way.
			fragment.updateHandler.sendEmptyMessage(1001);
			// The page that failed is asked for again by the next load-more.
			fragment.pageIndex--;
			if (error != null) {
				ToastUtil.show(fragment.getActivity(), error);
			}
		}

	}
}
