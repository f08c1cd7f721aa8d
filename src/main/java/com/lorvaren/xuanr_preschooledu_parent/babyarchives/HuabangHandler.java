package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;

/**
 * 排行榜页面的Handler
 */
class HuabangHandler extends Handler {
    
	final Babykecheng_lokkhostory_huabang activity;
    
    HuabangHandler(final Babykecheng_lokkhostory_huabang activity) {
    	super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // Send 1001 only after listData and expandedStates have both grown, because the adapter
        // copies listData here. Both codes then call stopRefresh() and stopLoadMore() on listView.
        switch(msg.what) {
        	//加载更多
            case 1001: {
            	activity.adapter.setItems(activity.listData);
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                break;
            }
            
            //隐藏listview头部和脚部
            case 1002: {
                activity.listView.stopRefresh();
                activity.listView.stopLoadMore();
                break;
            }
        }
    }
}
