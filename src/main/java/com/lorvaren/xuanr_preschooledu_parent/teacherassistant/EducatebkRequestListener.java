package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.os.Looper;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class EducatebkRequestListener implements RequestListener {
	
	// 当前Activity对象引用
	final Educatebk owner;
	
	EducatebkRequestListener(Educatebk owner) {
		this.owner = owner;
	}
	
	@Override
	public void requestListener(Map map) {
		// Code 0001 takes the error branch. A null map or any code other than 0001 or 0000 does
		// nothing.
		if (map != null && map.get("ERRORCODE").equals("0001")) {
			// 接口异常
			String errorDestription = (String) map.get("ERRORDESTRIPTION");
			owner.handler.sendEmptyMessage(1001);
			if (errorDestription != null) {
				// A Toast needs a Looper on this thread. loop() blocks until that looper quits.
				Looper.prepare();
				Toast.makeText(owner, errorDestription, Toast.LENGTH_SHORT)
						.show();
				Looper.loop();
			}
		} else if (map != null && map.get("ERRORCODE").equals("0000")) {
			// 接口正常
			ArrayList<List<String>> loadedItems = (ArrayList<List<String>>) map.get("TEACHKNOWLEDGELISTINFO");
			// Pages accumulate across requests. A response without the list key throws from
			// addAll.
			owner.cache.addAll(loadedItems);
			owner.handler.sendEmptyMessage(1002);
		}
	}
}
