/*
 * Submits the teacher evaluation when the comment box has text, and shows a toast asking for a
 * comment when it is empty.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;
import android.widget.Toast;

/**
 * 提交评价的按钮单击事件监听器
 * 
 */
 class SubmitEvaluateClickListener implements View.OnClickListener {
	
	final TeacherEvaluateActivity activity;
	
	SubmitEvaluateClickListener(TeacherEvaluateActivity evaluateActivity) {
		this.activity = evaluateActivity;
	}
	
	@Override
	public void onClick(View v) {
		//第一步从评价输入框中得到评价
		String content = activity.commentEdit.getText().toString();
		//第二步，判断评价内容是否为空
		if (content == null || "".equals(content)) {
			Toast.makeText(activity, "请填写评价信息", Toast.LENGTH_SHORT).show();
		} else {
			// Sends the rating, the comment text, the "teacherid" from teacherInfo and the session
			// values; the result goes to the activity's requestListener. If no star was tapped,
			// selectedStar is still 0 and is sent as "0".
			activity.serverDao.valuateTeacherDetail(activity.selectedStar + "", content, (String)activity.teacherInfo.get("teacherid" ), activity.mainId, activity.sessionId, activity.requestListener);
		}
		
	}
}
