/*
 * Handles a tap on a post's praise area; the row's holder, goodnums string and data map are
 * captured when the row is bound.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;

import java.util.Map;

class ClassPraiseClickListener implements View.OnClickListener {
    final ClassExchangeAdapter outer;
    private final int position;
    private final ClassItemViewHolder holder;
    private final String goodNum;
    private final Map map;
    
    ClassPraiseClickListener(ClassExchangeAdapter adapter, int postion, ClassItemViewHolder holder, String goodNum, Map map){
    	outer = adapter;
    	this.position = postion;
    	this.holder = holder;
    	this.goodNum = goodNum;
    	this.map = map;
    }

	@Override
	public void onClick(View v) {
		
		if("1".equals(outer.activity.flagNo)){
			// The row is updated before the request is sent, and the pendingComments flag keeps
			// the raised count after rebinding; with goodNum "7" the label reads "8". A second tap
			// only shows a toast, and accounts whose flagNo is not "1" cannot praise.
			if((Boolean)outer.activity.pendingComments.get(position) == false){
				holder.voiceIcon.setImageDrawable(outer.activity.getResources().getDrawable(R.drawable.class_circle_nice_p));
				int a = Integer.valueOf(goodNum) + 1;
	        	holder.goodNumText.setText(a+"");
	        	holder.goodNumText.setTextColor(outer.activity.getResources().getColor(R.color.color_ebb32f));
	        	outer.activity.pendingComments.set(position, true);
	        	outer.activity.serverDao.ParentSomePraise((String) map.get("id"), outer.activity.mainId, outer.activity.session, outer.activity.replyListener);
			} else {
				Toast.makeText(outer.activity, "已经点过赞", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(outer.activity, "亲！子账号无权操作呦~", Toast.LENGTH_SHORT).show();
		}			
	}
}
