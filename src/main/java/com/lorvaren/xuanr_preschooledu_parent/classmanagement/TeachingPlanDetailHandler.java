/*
 * Created with its activity, so it uses that thread's looper; message 1001, sent after
 * teacherPlanInfo is stored, makes the activity draw the plan.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Handler;
import android.os.Message;

class TeachingPlanDetailHandler extends Handler {
	final TeachingProgramDetialActivity activity;
	TeachingPlanDetailHandler(TeachingProgramDetialActivity program) {
		super();
		this.activity=program;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
			activity.showPlanInfo();
			break;
			
		}
	}
}
