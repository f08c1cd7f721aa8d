/*
 * Opens ImagePagerActivity when a picture in a post's grid is tapped, passing the post's full URL
 * list as "image_urls" and the tapped grid position as "image_index", so tapping the third picture
 * starts the pager at index 2.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorvaren.xuanr_preschooledu_parent.enlargepicture.ImagePagerActivity;

import java.util.ArrayList;

class ClassImageClickListener implements AdapterView.OnItemClickListener {
	
	final ClassExchangeAdapter outer;
	private final ArrayList imageUrls;
	
	ClassImageClickListener(ClassExchangeAdapter adapter, ArrayList childUrls){
		outer = adapter;
		imageUrls = childUrls;
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position,
			long id) {
		
		Intent intent = new Intent(outer.activity, ImagePagerActivity.class);
        intent.putExtra("image_urls", imageUrls);
        intent.putExtra("image_index", position);
        
        outer.activity.startActivity(intent);
	}

}
