/*
 * Handles a tap on one of the five rating stars: it records the rating on the activity and redraws
 * the row to match.
 */
package com.lorvaren.xuanr_preschooledu_parent.homeinteractive;

import android.view.View;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;

/**
 * 为评分星星添加的监听器
 * 
 */
 class StarClickListener implements View.OnClickListener {
	
	 final TeacherEvaluateActivity activity;
	//用来存放imageView的数组
	private ImageView[] starViews;
	
	public StarClickListener(TeacherEvaluateActivity evaluateActivity, ImageView[] imageViews) {
		this.activity = evaluateActivity;
		this.starViews = imageViews;
	}
	
	@Override
	public void onClick(View v) {

		//第一步，首先得到用户选择的星星
		activity.selectedStar = v.getId() + 1;
		//第二步，把所有的星星都置为未点击状态
		for (int index = 0; index < starViews.length; index++) {
			// Every star is reset to star_two first, so lowering a rating clears the higher stars.
			starViews[index].setImageDrawable(activity.getResources().getDrawable(R.drawable.star_two));
		}
		//第三步把小于且包括该索引的星星都置为点击状态
		for (int index = 0; index <= v.getId(); index++) {
			// For example, id 2 fills indexes 0, 1 and 2 and leaves 3 and 4 empty.
			starViews[index].setImageDrawable(activity.getResources().getDrawable(R.drawable.star_one));
		}

	}

}
