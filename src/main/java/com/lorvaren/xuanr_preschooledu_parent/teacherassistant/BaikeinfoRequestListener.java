/*
 * Receives the detail response and chooses the response key from owner.type. It stores that list
 * as detailList and appends its body lines to items. It then posts 1002 so the handler fills the
 * screen. If the type matches none of the three keys, detailList keeps its earlier value.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

class BaikeinfoRequestListener implements RequestListener {
	final Baikeinfo owner;

	BaikeinfoRequestListener(Baikeinfo owner) {
		this.owner = owner;
	}

	@Override
	public void requestListener(Map map) {
		// The error branch covers a null map and any code other than 0000. When a map is present,
		// its ERRORCODE must not be null.
		if (map != null && map.get("ERRORCODE").equals("0000")) {

			// 接口正常
			if ("baike".equals(owner.type)) {
				// 百科详情
				owner.detailList = (ArrayList<String>) map
						.get("TEACHKNOWLEDGEDETAILINFO");
			} else if ("AD".equals(owner.type)) {
				// 广告详情
				owner.detailList = (ArrayList<String>) map
						.get("ADVERTDETAILINFO");
			} else if ("zixun".equals(owner.type)) {
				// 资讯详情
				owner.detailList = (ArrayList<String>) map
						.get("PARENT_ZIXUNLISTINFO");
			}
			// 得到文字详情
			for (int i = 4; i < owner.detailList.size(); i++) {
				owner.items.add(owner.detailList.get(i));
			}
			owner.handler.sendEmptyMessage(1002);

		} else {
			// 接口异常
			String errorDestription = map != null ? (String) map.get("ERRORDESTRIPTION") : null;
			owner.handler.sendEmptyMessage(1001);
			if (errorDestription != null) {
				ToastUtil.show(owner, errorDestription);
			}
		}
	}
}
