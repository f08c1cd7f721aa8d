/*
 * Handles each page of the centre action list for CentreActionFragment. On success, the rows are
 * appended to actionList, each action id not yet saved in MessageDao is inserted with an "A"
 * prefix, and message 1002 refreshes the list. On 0001 or 0002, message 1003 stops the indicators
 * and the description is toasted.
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
 * 接口回调
 * 
 */
class CentreActionFragmentListListener implements RequestListener {
	/**外部class**/
	final CentreActionFragment fragment;
	
	CentreActionFragmentListListener(CentreActionFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void requestListener(Map boo) {
		if (boo != null && boo.get("ERRORCODE").equals("0000")) {
			List<List<String>> objectList = (List<List<String>>) boo
					.get("ACTLISTINFO");
			// The append is posted rather than done here. It is queued on the same handler before
			// the 1002 message below, so the rows are already in actionList when setData runs.
			fragment.handler.post(new Runnable() {
				@Override
				public void run() {
					fragment.actionList.addAll(objectList);
				}
			});
			//读取已保存的活动列表, 新活动插入
			fragment.activityStates = MessageDao.getInstance(fragment.getActivity())
					.getActivities();
			for (int i = 0; i < objectList.size(); i++) {
				// Index 1 of each row is the action id; for example, "15" becomes the key "A15".
				String actid = "A" + (String) objectList.get(i).get(1);
				boolean o = true;// true时插入
				// Linear scan of the states read once above. A matching activityid blocks the
				// insert. A JSONException on one entry is printed and the scan continues.
				for (int q = 0; q < fragment.activityStates.length(); q++) {
					try {
						if (actid.equals((String) ((JSONObject) fragment.activityStates.get(q)).get("activityid"))) {
							o = false;
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				if (o){
					MessageDao.getInstance(fragment.getActivity()).insertActivity(actid);
				}
			}
			fragment.handler.sendEmptyMessage(1002);
		} else if (boo != null && boo.get("ERRORCODE").equals("0001")) {
			String info1 = (String) boo.get("ERRORDESTRIPTION");
			fragment.handler.sendEmptyMessage(1003);
			if (info1 != null) {
				ToastUtil.show(fragment.getActivity(), info1);
			}
		} else if (boo != null && boo.get("ERRORCODE").equals("0002")) {
			String info1 = (String) boo.get("ERRORDESTRIPTION");
			fragment.handler.sendEmptyMessage(1003);
			if (info1 != null) {
				ToastUtil.show(fragment.getActivity(), info1);
			}
		}
	}
}
