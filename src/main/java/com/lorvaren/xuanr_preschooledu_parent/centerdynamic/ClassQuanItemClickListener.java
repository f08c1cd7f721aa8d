/*
 * Opens ClassExchangeActivity for the tapped circle and passes the circle's id and name.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * item点击事件
 *
 */
class ClassQuanItemClickListener implements AdapterView.OnItemClickListener {

	/**外部class**/
	final ClassQuanFragment a_quanzi;

	ClassQuanItemClickListener(ClassQuanFragment a_quanzi) {
		this.a_quanzi = a_quanzi;
	}

	/**
	 * item点击
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent aciv_intent = new Intent(a_quanzi.getActivity(),
				ClassExchangeActivity.class);
		// Rows are read from cacheList, and position runs one ahead, so position 1 reads row 0.
		// Index 5 is sent as circleid and index 1 as circleName.
		aciv_intent.putExtra("circleid", a_quanzi.cacheList.get(position - 1).get(5));
		aciv_intent.putExtra("circleName", a_quanzi.cacheList.get(position - 1).get(1));
		a_quanzi.startActivity(aciv_intent);
	}
}
