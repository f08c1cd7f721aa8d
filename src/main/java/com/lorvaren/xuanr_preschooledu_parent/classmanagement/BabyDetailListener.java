/*
 * Receives the server reply for baby details and hands it to its Class_babyinfo_List owner. Code
 * 0000 appends the BABYDETAILINFO list to babyFields and code 0001 signals failure; any other code
 * or a null map does nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import java.util.List;
import java.util.Map;

import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

class BabyDetailListener implements 
		com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener {
	final Class_babyinfo_List owner;

	BabyDetailListener(Class_babyinfo_List class_babyinfo_List) {
		owner = class_babyinfo_List;
	}

	@Override
	public void requestListener(Map returnmap) {
		if (returnmap != null
				&& returnmap.get("ERRORCODE").equals("0000")) {
			List babyDetailList = (List) returnmap.get("BABYDETAILINFO");
			owner.babyFields.addAll(babyDetailList);
			// The list is only filled here; the views are updated later, when the owner's handler
			// receives 1002.
			owner.handler.sendEmptyMessage(1002);
		}

		else if (returnmap != null
				&& returnmap.get("ERRORCODE").equals("0001")) {
			String errorDs = (String) returnmap.get("ERRORDESTRIPTION");
			owner.handler.sendEmptyMessage(1001);

			if (errorDs != null) {
				ToastUtil.show(owner, errorDs);
			}

		}
	}
}
