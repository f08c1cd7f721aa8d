/*
 * Handles the article list response. Code 0001 sends 1001 and shows the error text. Code 0000
 * queues an append of the list to owner.cache, then sends 1002 so the adapter copies the cache. A
 * null map or any other code does nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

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
		if (map != null && map.get("ERRORCODE").equals("0001")) {
			// 接口异常
			String errorDestription = (String) map.get("ERRORDESTRIPTION");
			owner.handler.sendEmptyMessage(1001);
			if (errorDestription != null) {
				ToastUtil.show(owner, errorDestription);
			}
		} else if (map != null && map.get("ERRORCODE").equals("0000")) {
			// 接口正常
			ArrayList<List<String>> loadedItems = (ArrayList<List<String>>) map.get("TEACHKNOWLEDGELISTINFO");
			// The append goes through the same handler queue as the 1002 message sent after it.
			// The cache is therefore filled before the handler copies it into the adapter.
			owner.handler.post(new Runnable() {
				@Override
				public void run() {
					owner.cache.addAll(loadedItems);
				}
			});
			owner.handler.sendEmptyMessage(1002);
		}
	}
}
