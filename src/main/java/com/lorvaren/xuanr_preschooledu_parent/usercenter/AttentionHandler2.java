/*
 * Handler that, on message 1001, stops both the pull-to-refresh and load-more indicators of the
 * fragment's listView; other message codes are ignored.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;

class AttentionHandler2 extends Handler{
	final MyAttentionFragment fragment;
	AttentionHandler2(MyAttentionFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch(msg.what)
		{
		case 1001:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		}
	}
	
}
