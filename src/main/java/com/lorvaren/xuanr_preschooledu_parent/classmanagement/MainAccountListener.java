/*
 * Handles the main account reply the same way the baby-detail listener handles its reply. Code
 * 0000 appends MAINACCDETAILINFO to mainAccountFields and posts 1003 so the owner's handler fills
 * the main account view. Code 0001 posts 1001 and shows the error description.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import java.util.List;
import java.util.Map;

import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

class MainAccountListener implements 
		com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener {
	final Class_babyinfo_List owner;

	MainAccountListener(Class_babyinfo_List class_babyinfo_List) {
		owner = class_babyinfo_List;
	}

	@Override
	public void requestListener(Map returnmap) {
		if (returnmap != null
				&& returnmap.get("ERRORCODE").equals("0000")) {
			// //successful
			List mainAccDetailList = (List) returnmap
					.get("MAINACCDETAILINFO");
			owner.mainAccountFields.addAll(mainAccDetailList);
			owner.handler.sendEmptyMessage(1003);

		} else if (returnmap != null
				&& returnmap.get("ERRORCODE").equals("0001")) {
			// //failed
			String errorDs = (String) returnmap.get("ERRORDESTRIPTION");
			// 1001 is posted before the toast and is sent even when there is no description to
			// show.
			owner.handler.sendEmptyMessage(1001);
			if (errorDs != null) {
				ToastUtil.show(owner, errorDs);
			}
		}
	}
}
