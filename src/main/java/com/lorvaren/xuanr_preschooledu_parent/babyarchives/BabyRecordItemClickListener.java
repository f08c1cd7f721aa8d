/*
 * When a record row is tapped, deletes the stored type-"11" messages whose image key matches that
 * record. It then opens BabyRecordDetailActivity, passing the record's BabyID, year_month, week_no
 * and classid in a BabyRecordHolder under the extra "babyrecord".
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.widget.BabyRecordHolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BabyRecordItemClickListener implements AdapterView.OnItemClickListener {

	final BabyRecordFregment fragment;

	BabyRecordItemClickListener(BabyRecordFregment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tap position is one ahead of the data index: the first data row arrives as position
		// 1 and reads itemList entry 0. The key joins the first four fields, the same way
		// BabyRecordAdapter does.
		String recordStr = (String) ((List) fragment.itemList.get(position - 1)).get(0) +
							(String) ((List) fragment.itemList.get(position - 1)).get(1) +
							(String) ((List) fragment.itemList.get(position - 1)).get(2) +
							(String) ((List) fragment.itemList.get(position - 1)).get(3);
		// Every matching string in records triggers a delete. records itself is not changed here.
		if (fragment.records.size() > 0) {
			for(int idx = 0; idx < fragment.records.size(); idx++) {
				if (recordStr.equals(fragment.records.get(idx))) {
					MessageDao.getInstance(fragment.getActivity()).deleteMessagesOfTypeWithImage(
							"11",
							(String) fragment.records.get(idx));
				}
			}
		}
		Intent intent = new Intent(fragment.getActivity(), BabyRecordDetailActivity.class);
	    Map map = new HashMap();
		map.put("BabyID",  ((List) fragment.itemList.get(position - 1)).get(0));
		map.put("year_month", ((List) fragment.itemList.get(position - 1)).get(1));
		map.put("week_no", ((List) fragment.itemList.get(position - 1)).get(2));
		map.put("classid", ((List) fragment.itemList.get(position - 1)).get(3));

		// The map goes into the intent through a BabyRecordHolder, not as separate extras.
		BabyRecordHolder holder = new BabyRecordHolder();
		holder.setMap(map);
		intent.putExtra("babyrecord", holder);
		fragment.startActivity(intent);
	}

}
