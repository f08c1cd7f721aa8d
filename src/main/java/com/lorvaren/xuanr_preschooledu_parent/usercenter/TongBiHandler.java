/*
 * Main-thread dispatcher for MyTongBiActivity. On 1001 it feeds records to the adapter. On 1002 it
 * shows the parsed balance, and on 1003 it applies a finished conversion. On 1004 it loads the
 * available flowers and enables recharging.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.os.Handler;
import android.os.Message;

class TongBiHandler extends Handler {
	final MyTongBiActivity activity;
	TongBiHandler(MyTongBiActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void handleMessage(Message msg) {
		switch(msg.what)
		{
		case 1001:
			activity.adapter.updateData(activity.records);
			break;
		case 1002:
			// The balance is the second entry of moneyList, e.g. "12" shows "12个".
			activity.selectedIndex = Integer.parseInt((String) activity.moneyList.get(1));
			activity.balanceView.setText(activity.selectedIndex+"个");
			break;
		case 1003:
			/**
			 * 请求成功之后，执行本段代码
			 */
			activity.loadingDialog.cancel();
			// e.g. balance 12, moneyCount 2, convertCount 30 and flowerCount 25 become 14 and 5.
			activity.selectedIndex += activity.moneyCount;
			activity.convertCount -= activity.flowerCount;
			
			activity.balanceView.setText(activity.selectedIndex+"个");
			activity.convertView.setText("红花("+activity.convertCount+")");
			
			// Fetches the records again; their reply comes back here as 1001.
			activity.serverDao.ParentConvertRecord(activity.mainId, activity.session, activity.convertRecordListener);
			break;
		case 1004:
			// The third entry of convertList sets the flowers available; rechargeView becomes
			// clickable only after that.
			activity.convertCount = Integer.parseInt((String) activity.convertList.get(2));
			activity.rechargeView.setClickable(true);
			break;
		}
	}
	
}
