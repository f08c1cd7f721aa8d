/*
 * Applies the results of the sign-up list request to CentreActionBMInfoActivity by message code.
 * 1001 pushes the loaded items and the joined count into the views. 1002 refills the views, and
 * 1003 and 1004 only end the list's refresh and load-more state. 1005 asks the server for the next
 * page.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;

class ActionBMInfoHandler extends Handler
{
	final CentreActionBMInfoActivity activity;
	
	ActionBMInfoHandler(CentreActionBMInfoActivity centreActionbminfoactivity)
	{
		super();
		activity = centreActionbminfoactivity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		switch (message.what)
		{
			case 1001:
				activity.adapter.setItems(activity.listItems);
                // The count is shown in parentheses, e.g. joinNumber 12 gives "(12)".
                activity.statusView.setText((new StringBuilder("(")).append(activity.joinNumber).append(")").toString());
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
				break;
			case 1002:
				activity.fillViews();
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
				break;
			case 1003:
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
				break;
			case 1004:
				activity.listView.stopRefresh();
				activity.listView.stopLoadMore();
				break;
			case 1005:
				// pageIndex is raised before the request, so from page 1 the call asks for "2";
				// bmInfoListener receives the reply.
				activity.pageIndex += 1;
                activity.serverDao.getCentreActionBMInfo(Integer.toString(activity.pageIndex), activity.actionId, (String)activity.userInfo.get("main_id"), (String)activity.userInfo.get("SESSION"), activity.bmInfoListener);
				break;
			default:
				break;
		}
	}
}
