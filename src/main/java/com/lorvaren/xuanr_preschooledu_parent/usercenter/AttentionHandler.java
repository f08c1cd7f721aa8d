/*
 * Main-thread handler for PayAttentionToMeFragment that ends the list's pull-to-refresh and
 * load-more states on a 1001 message.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;

class AttentionHandler extends Handler{
	final PayAttentionToMeFragment fragment;
	AttentionHandler(PayAttentionToMeFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only message 1001 is handled: listView stopRefresh() is called, then stopLoadMore().
		switch(msg.what)
		{
		case 1001:
			fragment.listView.stopRefresh();
			fragment.listView.stopLoadMore();
			break;
		}
	}
	
}
