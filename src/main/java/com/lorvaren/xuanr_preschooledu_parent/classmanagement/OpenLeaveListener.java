/*
 * Click listener on the banner image that opens the Babykecheng_lookhostory_qingjia screen. It
 * uses the BabykechengManage activity, reached through the TabPageChangeListener, as the starting
 * context.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.content.Intent;
import android.view.View;

class OpenLeaveListener implements View.OnClickListener {
	final TabPageChangeListener pageListener;

	OpenLeaveListener(TabPageChangeListener pageListener) {
		this.pageListener = pageListener;
	}

	@Override
	public void onClick(View arg0) {
		Intent intent = new Intent();
		intent.setClass(pageListener.manage, Babykecheng_lookhostory_qingjia.class);
		pageListener.manage.startActivity(intent);
	}
}
