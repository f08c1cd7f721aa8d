/*
 * Handles the record-list response. On "0000" it posts an append of "PARENT_DANGAN_LIST" to
 * itemList and then sends 1003, so the adapter copies the grown list. On "0001" or "0002" it sends
 * 1004 and shows the error description when there is one. A null map or any other code does
 * nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class BabyRecordListListener implements RequestListener {

	final BabyRecordFregment fragment;

	BabyRecordListListener(BabyRecordFregment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map map) {
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			List list = (List) map.get("PARENT_DANGAN_LIST");
			// The append is queued ahead of 1003 on the same handler, so setData sees the new
			// entries.
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					fragment.itemList.addAll(list);
				}
			});
			fragment.handler.sendEmptyMessage(1003);
		} else if (map != null && map.get("ERRORCODE").equals("0001")) {
			String str = (String) map.get("ERRORDESTRIPTION");
			// 1004 is sent before the toast so the list animations stop.
			fragment.handler.sendEmptyMessage(1004);
			if (str != null) {
				ToastUtil.show(fragment.getActivity(), str);
			}
		} else if (map != null && map.get("ERRORCODE").equals("0002")) {
			String str = (String) map.get("ERRORDESTRIPTION");
			fragment.handler.sendEmptyMessage(1004);
			if (str != null) {
				ToastUtil.show(fragment.getActivity(), str);
			}
		}
	}

}
