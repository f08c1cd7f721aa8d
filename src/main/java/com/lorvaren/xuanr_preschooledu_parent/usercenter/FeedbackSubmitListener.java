/*
 * Submits the feedback text when the button is clicked. It takes the user's main id, session, unit
 * id and class id from the stored token map, and the reply goes to the fragment's request
 * listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.server.AccessTokenKeeper;

import java.util.Map;

class FeedbackSubmitListener implements android.view.View.OnClickListener {
	final FeedbackFragment fragment;

	FeedbackSubmitListener(FeedbackFragment feedbackfragment) {
		fragment = feedbackfragment;
	}

	@Override
	public void onClick(View v) {
		String suggesMessage = fragment.feedbackEdit.getText().toString();
		Map userMap = AccessTokenKeeper.readAccessToken(fragment.getActivity());
		// Without a SESSION value the click opens LoginActivity instead of sending.
		if (!TextUtils.isEmpty((CharSequence) userMap.get("SESSION"))) {
			String  mainId = (String) userMap.get("main_id");
			String session = (String) userMap.get("SESSION");
			String unitId = (String) userMap.get("unit_id");
			String classId = (String) userMap.get("class_id");
			// Empty feedback is refused with a toast before any request is made.
			if (!TextUtils.isEmpty(suggesMessage)) {
				fragment.serverDao.UserBabyParentSuggest(mainId, session, suggesMessage, unitId, classId, fragment.requestListener);
			} else {
				Toast.makeText(fragment.getActivity(),"建议不能为空!", Toast.LENGTH_LONG).show();
			}
		} else {
			fragment.intent.setClass(fragment.getActivity(), LoginActivity.class);
			fragment.startActivity(fragment.intent);
		}
	}
}
