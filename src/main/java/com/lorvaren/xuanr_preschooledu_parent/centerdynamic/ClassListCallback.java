/*
 * Handles the circle list reply for ClassExchangeActivity. On failure it sends 1004 to end the
 * list's loading state and toasts the server's description when there is one. On success it
 * appends the entries and then rebinds the list through message 1003.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import com.lorvaren.xuanr_preschooledu_parent.server.ServerDao.RequestListener;
import com.lorvaren.xuanr_preschooledu_parent.share.ToastUtil;

import java.util.List;
import java.util.Map;

class ClassListCallback implements RequestListener
{
	final ClassExchangeActivity activity;
	
	ClassListCallback(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void requestListener(Map map)
    {
		if(map == null || !map.get("ERRORCODE").equals("0000")) {
            // A null map counts as failure and has no description, so no toast is shown.
            String message = map == null ? null : (String)map.get("ERRORDESTRIPTION");
            activity.handler.sendEmptyMessage(1004);
            if(message != null) {
                ToastUtil.show(activity, message);
            }
        } else {
            List list = (List)map.get("SUCCESSFULINFO");
            // The append is posted before message 1003 to the same handler, so it runs first and
            // 1003 binds the enlarged list. Each loop adds one false per entry of the whole list,
            // not just the new ones, so the flags match the entries only if 1002 emptied all three
            // lists first.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.commentList.addAll(list);
                    for (int i = 0; i < activity.commentList.size(); i++) {
        				activity.pendingComments.add(false);
        			}
                    for (int i = 0; i < activity.commentList.size(); i++) {
        				activity.dynamicItems.add(false);
        			}
                }
            });
            activity.handler.sendEmptyMessage(1003);
        }
    }
}
