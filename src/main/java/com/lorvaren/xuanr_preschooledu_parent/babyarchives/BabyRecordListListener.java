package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.util.List;
import java.util.Map;

class BabyRecordListListener implements RequestListener {

	final BabyRecordFregment fragment;

	BabyRecordListListener(BabyRecordFregment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void requestListener(Map map) {
		// A null map is ignored. "0000" appends the page to itemList and then asks the handler to
		// show it.
		if (map != null && map.get("ERRORCODE").equals("0000")) {
			List list = (List) map.get("PARENT_DANGAN_LIST");
			fragment.itemList.addAll(list);
			fragment.handler.sendEmptyMessage(1003);
		} else if (map != null && map.get("ERRORCODE").equals("0001")) {
			String str = (String) map.get("ERRORDESTRIPTION");
			// 1004 is sent before the toast so the list animations stop even though the toast
			// blocks below.
			fragment.handler.sendEmptyMessage(1004);
			if (str != null) {
				// A Toast needs a Looper on this thread. Looper.loop() keeps running, so nothing
				// after it runs on this thread.
				Looper.prepare();
				Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		} else if (map != null && map.get("ERRORCODE").equals("0002")) {
			String str = (String) map.get("ERRORDESTRIPTION");
			fragment.handler.sendEmptyMessage(1004);
			if (str != null) {
				Looper.prepare();
				Toast.makeText(fragment.getActivity(), str, Toast.LENGTH_SHORT).show();
				Looper.loop();
			}
		}
	}

}
