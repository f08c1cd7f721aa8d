/*
 * Reacts to two broadcast actions for HomeLifeFragment. "add_homelife" reloads the list from the
 * first page, and "baby-record-name" sends code 1005 to the fragment's handler so it rereads image
 * URLs from stored messages.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class HomeLifeReceiver extends BroadcastReceiver {
	
	final HomeLifeFragment fragment;
	
	HomeLifeReceiver(final HomeLifeFragment fragment) {
	    super();
	    this.fragment = fragment;
	}
	
	@Override
    public void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();
        if (action.equals("add_homelife")) {
        	// records is emptied and pageIndex reset before the request because
        	// HomeLifeRequestListener appends each reply instead of replacing the list.
        	fragment.records.clear();
        	fragment.pageIndex=0;
    		fragment.serverDao.getHomeLifeList(String.valueOf(fragment.pageIndex),
    				fragment.mainId, fragment.session, fragment.requestListener);
        }else if (action.equals("baby-record-name")) {
        	fragment.handler.sendEmptyMessage(1005);
        }
    }
}
