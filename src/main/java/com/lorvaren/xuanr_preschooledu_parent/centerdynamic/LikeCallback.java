/*
 * Handles the reply to a like request. Failure sends 1004 and toasts the server's description.
 * Success sends 1006, which ends the list's refresh and load-more state.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class LikeCallback implements RequestListener
{
	final ClassExchangeActivity activity;
	
	LikeCallback(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void requestListener(Map map)
    {
		if(map == null || !map.get("ERRORCODE").equals("0000")) {
            String message = map == null ? null : (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1004);
            if(message != null) {
                ToastUtil.show(activity, message);
            }
        } else {
            String message = (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1006);
            // The description only decides whether a toast appears; the toast shows the fixed "赞
            // +1" text instead.
            if(message != null) {
            	ToastUtil.show(activity, "赞 +1");
            }
        }
    }
}
