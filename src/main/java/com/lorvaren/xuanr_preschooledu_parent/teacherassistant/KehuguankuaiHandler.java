/*
 * On message 1001, shows a short loaded toast, appends five copies of one drawable id to the
 * owner's items and refreshes the adapter. Each 1001 therefore adds five more identical rows.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;

class KehuguankuaiHandler extends Handler {
	
	// 当前Activity对象引用
	final Kehuguankuai owner;

	KehuguankuaiHandler(Kehuguankuai owner) {
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 1001:
			Toast.makeText(owner, "数据加载完毕!", Toast.LENGTH_SHORT).show();
			for (int i = 0; i < 5; i++) {
				owner.items.add(R.drawable.kehuguankuai_item);
			}
			owner.adapter.notifyDataSetChanged();
			break;
		}
	}
}
