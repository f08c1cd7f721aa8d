/*
 * Runs detail-screen updates for HomeLifeDetailActivity. Message 1001 calls refreshViews(), and
 * any other code is ignored, including the 1002 that LifeDetailRequestListener sends on failure.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;

class LifeDetailHandler extends Handler {
	
    final HomeLifeDetailActivity activity;
    
    LifeDetailHandler(final HomeLifeDetailActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch(msg.what) {
        	//显示详细信息
        	case 1001: {
        		activity.refreshViews();
        		break;
        	}
        	default: {
        		break;
        	}
        }
    }
}
