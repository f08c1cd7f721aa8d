package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;

class ThreadFragmentHandler extends Handler{
	final MyThreadFragment threadFragment;
	ThreadFragmentHandler(MyThreadFragment fragment)
	{
		this.threadFragment = fragment;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Only message 1001 is handled: listView stopRefresh() is called, then stopLoadMore(). Other codes are ignored.
		switch(msg.what)
		{
		case 1001:
			threadFragment.listView.stopRefresh();
			threadFragment.listView.stopLoadMore();
			break;
		}
	}
	
}
