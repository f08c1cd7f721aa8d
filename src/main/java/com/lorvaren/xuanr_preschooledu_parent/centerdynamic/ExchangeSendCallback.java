/*
 * Handles the reply to sending a comment. Failure sends 1004, which only ends the list's loading
 * state. Success sends 1005, which adds the reply to its entry locally. Either way, the server's
 * ERRORDESTRIPTION text is toasted when present.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.Map;

class ExchangeSendCallback implements RequestListener
{
	final ClassExchangeActivity activity;
	
	ExchangeSendCallback(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void requestListener(Map map)
    {
		if(map == null || !map.get("ERRORCODE").equals("0000")) 
		{
            String message = map == null ? null : (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1004);
            if(message != null) 
            {
                ToastUtil.show(activity, message);
            }
        } else 
        {
        	// On success the description is still read, so any confirmation text from the server
        	// is shown too.
        	String message = (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1005);
            if(message != null) {
                ToastUtil.show(activity, message);
            }
        }
    }
}
