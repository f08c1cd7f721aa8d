/*
 * On 1001, shows the content view, rebuilds weekPlans by scanning planList once for each of the
 * seven weekday names and collecting the rows whose element 2 equals that name, then calls
 * updateTabs; rows matching no name are dropped. On 1002, it hides the content and shows the error
 * view.
 */
package com.lorvaren.xuanr_preschooledu_parent.classmanagement;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

class TeachingProgramHandler extends Handler {
	final TeachingProgramFragment fragment;
	TeachingProgramHandler(TeachingProgramFragment program) {
		super();
		this.fragment=program;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1001:
		
			fragment.contentView.setVisibility(View.VISIBLE);
			fragment.errorView.setVisibility(View.GONE);

			// Clearing first keeps groups from an earlier reply out of the new tabs.
			fragment.weekPlans.clear();

			ArrayList tempList = null;

			for (int i = 0; i < fragment.weekdayNames.length; ++i) {
				tempList = new ArrayList();
				for (int j = 0; j < fragment.planList.size(); ++j) {
					if (fragment.weekdayNames[i].equals(((List)(fragment.planList.get(j))).get(2))) {
						tempList.add((List) fragment.planList.get(j));
					}
				}
				// Weekdays with no rows are left out, so weekPlans index i is the i-th weekday
				// that has rows, not weekday i.
				if(0!=tempList.size())
				{
		    		fragment.weekPlans.add(tempList);

				}
			}

			// 更新界面上的周标签
			fragment.updateTabs();

			break;
			
		case 1002:
			fragment.contentView.setVisibility(View.GONE);
			fragment.errorView.setVisibility(View.VISIBLE);
			
			break;
		}
	}
}
