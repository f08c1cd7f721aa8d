/*
 * Drives ClassExchangeActivity's list from messages posted by its request callbacks and broadcast
 * receiver. 1002 clears the comment list and its two parallel flag lists, then requests page "1"
 * of the circle through circleListener, whose reply leads to 1003 rebinding the adapter. 1005
 * records the user's just-sent reply locally, and 1007 adds image URLs from stored type "9"
 * messages to shownItems. 1001, 1004 and 1006 only end the list's refresh and load-more state.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.os.Handler;
import android.os.Message;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ClassExchangeHandler extends Handler
{
	final ClassExchangeActivity activity;
	
    ClassExchangeHandler(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void handleMessage(Message message)
    {
		super.handleMessage(message);
        switch (message.what) {
            case 1001:
            	activity.listView.stopRefresh();
            	activity.listView.stopLoadMore();
                break;

            case 1002:
            	// The three lists are emptied together because ClassListCallback adds one flag per
            	// entry of the whole comment list; flags left from an earlier load would shift
            	// every index.
            	activity.commentList.clear();
            	activity.pendingComments.clear();
            	activity.dynamicItems.clear();
            	activity.serverDao.getParentCircleInfo(activity.circleId, "1", activity.mainId, activity.session, activity.circleListener);
                break;

            case 1003:
            	activity.listAdapter.setData(activity.commentList);
            	activity.listView.stopRefresh();
            	activity.listView.stopLoadMore();
                break;

            case 1004:
            	activity.listView.stopRefresh();
            	activity.listView.stopLoadMore();
                break;

            case 1005:
            	// Both send types insert the new reply at the top of the entry's "asks" list; type
            	// 1 closes the input holder, type 2 closes the voice popup and also stores "id".
            	if(activity.sendType == 1) {
            		activity.inputHolder.dismiss();
                    // The stored time has 14 digits running from year to second, with no
                    // separators.
                    String timeFormat = "yyyyMMddHHmmss";
                    String time = (new SimpleDateFormat(timeFormat)).format(new Date());
                    // The cell goes in at index 0 of the "asks" list of the entry at
                    // replyPosition, so it is shown first. That entry must already hold an "asks"
                    // list and a numeric "innums" string.
                    Map cell = new HashMap();
                    cell.put("pic", activity.picture);
                    cell.put("name", activity.nickName);
                    cell.put("content", activity.commentBase64);
                    cell.put("contenttype", "1");
                    cell.put("time", time);
                    ((List)((Map)activity.commentList.get(activity.replyPosition)).get("asks")).add(0, cell);
                    // The reply count is kept as a string: "3" is parsed, raised to 4 and written
                    // back as "4".
                    int bt = Integer.valueOf((String)((Map)activity.commentList.get(activity.replyPosition)).get("innums")).intValue() + 1;
                    ((Map)activity.commentList.get(activity.replyPosition)).put("innums", (new StringBuilder(String.valueOf(bt))).toString());
                    activity.listAdapter.setData(activity.commentList);
                    // The + 1 matches the - 1 that ExchangeItemClickListener subtracts from list
                    // positions, so row replyPosition + 1 shows entry replyPosition.
                    activity.listView.setSelection(activity.replyPosition + 1);
                } else if(activity.sendType == 2) {
                	activity.voicePopup.dismiss();
                    String timeFormat = "yyyyMMddHHmmss";
                    String time = (new SimpleDateFormat(timeFormat)).format(new Date());
                    Map cell = new HashMap();
                    cell.put("id", activity.commentId);
					cell.put("pic", activity.picture);
                    cell.put("name", activity.nickName);
                    // Contenttype "2" sets this reply apart from the "1" of the text branch,
                    // though its content also comes from commentBase64.
                    cell.put("contenttype", "2");
                    cell.put("content", activity.commentBase64);
                    cell.put("time", time);
                    ((List)((Map)activity.commentList.get(activity.replyPosition)).get("asks")).add(0, cell);
                    int bt = Integer.valueOf((String)((Map)activity.commentList.get(activity.replyPosition)).get("innums")).intValue() + 1;
                    ((Map)activity.commentList.get(activity.replyPosition)).put("innums", (new StringBuilder(String.valueOf(bt))).toString());
                    activity.listAdapter.setData(activity.commentList);
                    activity.listView.setSelection(activity.replyPosition + 1);
                }
                break;
                
            case 1006:
            	activity.listView.stopRefresh();
            	activity.listView.stopLoadMore();
            	break;
            	
            case 1007:
            	try {
    				// Each stored type "9" message adds its "imgurl" to shownItems. If a message
    				// lacks that key, JSONException stops the loop: URLs added before it stay, and
    				// the adapter is not notified.
    				JSONArray messages = MessageDao.getInstance(activity).getMessagesOfType("9");
    				if(messages.length() > 0)
    				{
    				    for (int i = 0; i < messages.length(); i++ ) {
    				  	   JSONObject message1 = (JSONObject)messages.get(i);
    					   activity.shownItems.add(message1.getString("imgurl"));
    				    }
    				}
    				activity.listAdapter.notifyDataSetChanged();
    			}
                catch(JSONException e){
                	e.printStackTrace();
                }
            	break;
        }
    }
}
