/*
 * Applies list results to HomeLifeFragment on the fragment's handler. HomeLifeRequestListener
 * sends 1003 after appending a page to records and 1004 on a failure, code 1002 asks for the next
 * page through that same listener, and HomeLifeReceiver sends 1005. Each of the codes 1001 to 1004
 * ends the pull-to-refresh and load-more indicators, so neither spinner stays on screen.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HomeLifeHandler extends Handler {
    
	final HomeLifeFragment fragment;
    
    HomeLifeHandler(final HomeLifeFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1001: {
            	fragment.listView.stopRefresh();
            	fragment.listView.stopLoadMore();
                break;
            }
            //加载更多
            case 1002: {
            	// pageIndex is raised before the request, so from 0 the next call asks for page
            	// "1", and the reply is appended to records rather than replacing it.
            	fragment.pageIndex++;
            	fragment.serverDao.getHomeLifeList(
            			String.valueOf(fragment.pageIndex),
            			fragment.mainId, 
            			fragment.session, 
            			fragment.requestListener);
            	fragment.listView.stopRefresh();
            	fragment.listView.stopLoadMore();
                break;
            }
            //显示数据
            case 1003: {
            	// setItems receives the whole accumulated records list, earlier pages included.
            	fragment.adapter.setItems(fragment.records);
            	fragment.listView.stopRefresh();
            	fragment.listView.stopLoadMore();
                break;
            }
            //无数据
            case 1004: {
            	fragment.listView.stopRefresh();
            	fragment.listView.stopLoadMore();
                break;
            }
            //读取类型为"16"的消息中的图片地址
            case 1005: {
            	try {
            		JSONArray messages = MessageDao.getInstance(fragment.getActivity()).
            				getMessagesOfType("16");
            		if(messages.length() > 0) {
            			for(int i = 0 ; i < messages.length() ; i++) {
            				JSONObject message = (JSONObject)messages.get(i);
            				// Each URL is appended to imageUrls without clearing it first; an
            				// empty result only refreshes the adapter.
            				fragment.imageUrls.add(message.getString("imgurl"));
            			}
            		}
            		fragment.adapter.notifyDataSetChanged();
            	}catch(JSONException e) {
            		// A malformed entry ends the loop early: URLs added before it stay in
            		// imageUrls, and notifyDataSetChanged is skipped.
            		e.printStackTrace();
            	}
            	
            	break;
            }
            default: {
                break;
            }
        }
    }
}
