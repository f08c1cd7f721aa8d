/*
 * Handles a tap on a home-life row. It asks MessageDao to delete type "16" messages whose image
 * matches the row, then opens HomeLifeDetailActivity with the row's identifiers. Each record is a
 * list, and its first three entries are read as BabyID, year_month and week_no.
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

class HomeLifeItemClickListener implements AdapterView.OnItemClickListener {
    
    final HomeLifeFragment fragment;
    
    HomeLifeItemClickListener(final HomeLifeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    	// The match key is the three record fields joined with no separator, so fields "A", "B"
    	// and "C" give "ABC". The list position runs one ahead of records: position 1 reads
    	// records.get(0).
    	String imageUrl = new StringBuilder(String.valueOf((String)((List)fragment.records.get(position-1)).get(0)))
				.append((String)((List)fragment.records.get(position-1)).get(1))
				.append((String)((List)fragment.records.get(position-1)).get(2)).toString();
    	//删除与该条目对应的消息
    	if(fragment.imageUrls.size() > 0) {
    		// Every matching entry triggers a delete, and imageUrls itself is left unchanged.
    		for (int j = 0; j < fragment.imageUrls.size(); j++) {
    			if(imageUrl.equals(fragment.imageUrls.get(j))) {
    				MessageDao.getInstance(fragment.getActivity()).deleteMessagesOfTypeWithImage
    				("16", (String)fragment.imageUrls.get(j));
    			}
    		}
    	}
    	Intent intent = new Intent(fragment.getActivity(), HomeLifeDetailActivity.class);
		Map map = new HashMap<String, String>();
		map.put("BabyID", ((List)fragment.records.get(position-1)).get(0));
		map.put("year_month", ((List)fragment.records.get(position-1)).get(1));
		map.put("week_no", ((List)fragment.records.get(position-1)).get(2));
		BabyRecordHolder holder = new BabyRecordHolder();
		holder.setMap(map);
		intent.putExtra("homelife", holder);
		fragment.startActivity(intent);
    }
}
