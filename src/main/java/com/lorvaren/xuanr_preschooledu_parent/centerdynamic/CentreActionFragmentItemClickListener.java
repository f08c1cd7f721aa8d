/*
 * Opens CentreActionDetailActivity for the tapped action and records the action's state as "1" in
 * MessageDao.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;

/**
 * item点击事件
 * 
 */
class CentreActionFragmentItemClickListener implements AdapterView.OnItemClickListener {

	/**外部class**/
	final CentreActionFragment fragment;

	CentreActionFragmentItemClickListener(CentreActionFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * item点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent aciv_intent = new Intent(fragment.getActivity(),
				CentreActionDetailActivity.class);
		// List positions run one ahead of actionList, so position 1 reads row 0. Index 1 of a row
		// is the action id, which is passed as detailId.
		aciv_intent.putExtra("detailId", (String) fragment.actionList.get(position - 1)
				.get(1));
		fragment.startActivity(aciv_intent);
		// 点击后,对应的活动状态设置为1
		MessageDao
				.getInstance(fragment.getActivity())
				.updateActivityState(
						"A" + (String) fragment.actionList.get(position - 1).get(1), "1");
		// The state key is "A" plus the action id, the same form that
		// CentreActionFragmentListListener inserts. The list is redrawn after the change.
		fragment.adapter.notifyDataSetChanged();
	}
}
