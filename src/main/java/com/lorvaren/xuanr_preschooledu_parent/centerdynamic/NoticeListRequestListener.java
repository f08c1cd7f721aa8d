/*
 * Handles one page of the notice list returned by the server. On "0000" it queues the page's rows
 * for appending to the fragment's itemList, adds to MessageDao each notice id not yet stored there
 * under "N" plus the id, and posts 1003 to show the result. On "0001" or "0002" it posts 1004 to
 * stop the indicators, moves the page index back and toasts the description. A null map or any
 * other code changes nothing.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @function 处理请求结果的监听器
 * 
 */
class NoticeListRequestListener implements RequestListener {

	final CentreNoticeFragment fragment;

	NoticeListRequestListener(CentreNoticeFragment _fragment) {
		this.fragment = _fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map returnVal) {
		if (returnVal != null && returnVal.get("ERRORCODE").equals("0000")) {
			List<List<String>> tempList = (List<List<String>>) returnVal.get("NOTLISTINFO");
			// The append is posted to mHandler instead of run here; 1003 is sent to the same
			// handler afterwards, so the Runnable runs first and setData receives the new rows.
			fragment.mHandler.post(new Runnable() {
				@Override
				public void run() {
					fragment.itemList.addAll(tempList);
				}
			});
			
			// 首先获取到所有的活动ID列表
			fragment.noticeArray = MessageDao.getInstance(fragment.getActivity()).getActivities();
			// 获取到最新一页信息中所有的activityID并同数据库中查询，如果发现没有则将其加入到数据库中
			for(int i = 0;i < tempList.size();i++){
				String id = "N"+tempList.get(i).get(1);
				boolean notExist = true;
				// 判断是否已经存在数据库中
				for(int j = 0;j<fragment.noticeArray.length();j++){
					try{
						if(id.equals((String)((JSONObject)fragment.noticeArray.get(j)).get("activityid"))){
							notExist = false;
						}
					}catch(JSONException e){
						e.printStackTrace();
					}
				}
				// 如果不存在，将其添加到数据库里面
				if(notExist){
					MessageDao.getInstance(fragment.getActivity()).insertActivity(id);
				}
			}
			fragment.mHandler.sendEmptyMessage(1003);
		} else if (returnVal != null && returnVal.get("ERRORCODE").equals("0001")) {
			String tips = (String) returnVal.get("ERRORDESTRIPTION");
			fragment.mHandler.sendEmptyMessage(1004);
			// The page that failed is asked for again by the next load-more.
			fragment.index--;
			if (tips != null) {
				ToastUtil.show(fragment.getActivity(), tips);
			}
		} else if (returnVal != null
				&& returnVal.get("ERRORCODE").equals("0002")) {
			String tips = (String) returnVal.get("ERRORDESTRIPTION");
			fragment.mHandler.sendEmptyMessage(1004);
			// The page that failed is asked for again by the next load-more.
			fragment.index--;
			if (tips != null) {
				ToastUtil.show(fragment.getActivity(), tips);
			}
		}
	}

}
