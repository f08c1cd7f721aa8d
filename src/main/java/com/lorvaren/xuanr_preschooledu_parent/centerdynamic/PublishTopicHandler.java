/*
 * On message 1001, clears the text box, broadcasts an Intent with action "quanzi-action-name", and
 * then closes PublishTopicActivity.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

/**
 * 发布结果处理
 * 
 */
class PublishTopicHandler extends Handler {
	
	/**外部class**/
	final PublishTopicActivity activity;
	
	PublishTopicHandler(PublishTopicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		// Only 1001 is handled; any other message code is ignored.
		switch (msg.what) {
		case 1001:// 发布
			activity.contentEdit.setText("");
			Intent quanziIntent = new Intent(
					"quanzi-action-name");
			activity.sendBroadcast(quanziIntent);
			activity.finish();
			break;
		default:
			break;
		}
	}
}
