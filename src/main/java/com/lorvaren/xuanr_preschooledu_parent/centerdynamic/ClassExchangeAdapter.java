/*
 * Binds the posts held in ClassExchangeActivity.replyList to circle_for_item rows. The list and
 * the per-position state it reads live on the activity: pendingComments marks posts already
 * praised, dynamicItems marks rows whose playback controls are open, and shownItems holds post ids
 * that carry a badge. Each row gets a nested AskAdapter for its "asks" replies and an image grid
 * for "subjectpic". Its click listeners change that activity state and call notifyDataSetChanged,
 * which binds the rows again through getView.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.data.MessageDao;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollGridView;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ClassExchangeAdapter extends BaseAdapter {
	
	final ClassExchangeActivity activity;

	ClassExchangeAdapter(ClassExchangeActivity activity){
		this.activity = activity;
	}
	
	/**
	 * Writes straight into activity.replyList, so the activity and this adapter share one list;
	 * null is ignored.
	 */
	public void setData(List list) {
		if(list != null) {
			activity.replyList = list;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return activity.replyList == null ? 0 : activity.replyList.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.replyList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// A fresh row and holder are built on every call and the incoming convertView is not
		// reused; the holder is stored as the view tag.
		convertView = activity.inflater.inflate(R.layout.circle_for_item, null);
		final ClassItemViewHolder holder = new ClassItemViewHolder(activity);
		holder.picture = (ImageView) convertView.findViewById(R.id.class_circle_item_picture);
		holder.nameText = (TextView) convertView.findViewById(R.id.class_circle_item_nickname);
		holder.timeText = (TextView) convertView.findViewById(R.id.class_circle_item_time);
		holder.tagText = (TextView) convertView.findViewById(R.id.class_circle_item_tag);
		holder.contentText = (TextView) convertView.findViewById(R.id.class_circle_item_content);
		holder.commentLayout = (LinearLayout) convertView.findViewById(R.id.class_circle_ask_ll);
		holder.transmitLayout = (LinearLayout) convertView.findViewById(R.id.class_circle_nice_ll);
		holder.shareLayout = (LinearLayout) convertView.findViewById(R.id.class_circle_share_ll);
		holder.replyLayout = (LinearLayout) convertView.findViewById(R.id.class_voice_layout);
		holder.askList = (NoScrollListView) convertView.findViewById(R.id.class_circle_ask_list);
		holder.voiceIcon = (ImageView) convertView.findViewById(R.id.class_circle_nice_iv);
		holder.goodNumText = (TextView) convertView.findViewById(R.id.class_circle_nice_tv);
		holder.firstIcon = (ImageView) convertView.findViewById(R.id.class_voice_img_first);
		holder.secondIcon = (ImageView) convertView.findViewById(R.id.class_voice_img_second);
		holder.commentCountText = (TextView) convertView.findViewById(R.id.class_circle_ask_tv);
		holder.picGrid = (NoScrollGridView) convertView.findViewById(R.id.class_circle_picture_grid);
		holder.badge = (ImageView) convertView.findViewById(R.id.badge);
		
		convertView.setTag(holder);
		// Controls start hidden and are shown again further down only when dynamicItems marks this
		// position.
		activity.hidePlaybackControls(holder);
		Map map = (Map) activity.replyList.get(position);
		// activity.replyAdapter is reassigned for each row bound, so it ends up referring to the
		// reply adapter of the last row drawn.
		activity.replyAdapter = new AskAdapter(activity, activity);
		activity.replyAdapter.setList((List) map.get("asks"));
		holder.askList.setAdapter(activity.replyAdapter);
		ArrayList<String> childUrls = (ArrayList<String>) map.get("subjectpic");
		// The grid is hidden for a null or empty picture list; a click on a picture opens the
		// pager at that index.
		if(childUrls == null || childUrls.size() == 0){
			holder.picGrid.setVisibility(View.GONE);
		}else {
			holder.picGrid.setVisibility(View.VISIBLE);
		}
		holder.picGrid.setAdapter(new ExchangeImageAdapter(activity, childUrls));
		holder.picGrid.setOnItemClickListener(new ClassImageClickListener(this, childUrls));
		XUtilsHolder.getXUtils(activity).display(holder.picture, (String)map.get("pic"));
		holder.nameText.setText((String) map.get("name"));
		DateUtils dateUtil = new DateUtils();
		holder.timeText.setText(dateUtil.formatToDateMinute((String) map.get("time")));
		holder.tagText.setVisibility(View.GONE);    //设置标签收藏未使用
		
		SpannableStringBuilder builder = activity.parseFaces(holder.contentText, (String) map.get("content"));
        holder.contentText.setText(builder);
        
        final String goodNum = (String) map.get("goodnums");
        // pendingComments and dynamicItems need a Boolean for every position in replyList, since
        // they are unboxed here. A praised post shows goodnums plus one in the highlight colour,
        // so "4" shows "5"; otherwise a goodnums of "0" shows a fixed label in place of the
        // number.
        if((Boolean)activity.pendingComments.get(position) == false){
        	if("0".equals(goodNum)){
        		holder.goodNumText.setText("赞");
        	}else{
        		holder.goodNumText.setText(goodNum);
        	}
        } else {
        	int a = Integer.valueOf(goodNum) + 1;
        	holder.goodNumText.setText(a+"");
        	holder.voiceIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.class_circle_nice_p));
        	holder.goodNumText.setTextColor(activity.getResources().getColor(R.color.color_ebb32f));
        }
        
        
        // The comment, share and voice areas use one action listener type that dispatches on the
        // clicked view's id; the praise area gets its own listener holding this row's holder and
        // count.
        holder.commentLayout.setOnClickListener(new ClassItemActionListener(activity, position));
        holder.transmitLayout.setOnClickListener(new ClassPraiseClickListener(this, position, holder, goodNum, map));
        holder.shareLayout.setOnClickListener(new ClassItemActionListener(activity, position));
        holder.replyLayout.setOnClickListener(new ClassItemActionListener(activity, position));
		
        final String postId = (String) map.get("id");
        System.out.println("======================话题id："+postId);
        // For an open row whose id is in shownItems, the stored type "9" messages for that post
        // are deleted, the badge is hidden and the entry is blanked to "" so later binds no longer
        // match it.
        if((Boolean) activity.dynamicItems.get(position) == true){
        	activity.showPlaybackControls(holder);
        	
        	//去掉那条消息
    		if(activity.shownItems.size() > 0){
    			for(int i = 0; i < activity.shownItems.size(); i++){
    				if(postId.equals(activity.shownItems.get(i))){
    					MessageDao.getInstance(activity).deleteMessagesOfTypeWithImage("9", postId);
    					holder.badge.setVisibility(View.GONE);
    					activity.shownItems.set(i, "");
    				}
    			}
    		}

        } else {
        	// A closed row keeps its badge visible while its id is still in shownItems.
        	activity.hidePlaybackControls(holder);
        	//显示那条消息
    		if(activity.shownItems.size() > 0){
    			for(int i = 0; i < activity.shownItems.size(); i++){
    				if(postId.equals(activity.shownItems.get(i))){
    					holder.badge.setVisibility(View.VISIBLE);
    				}
    			}
    		}
        }
        
		// An innums of "0" shows a fixed label instead of the count.
		if("0".equals((String) map.get("innums"))){
			holder.commentCountText.setText("评论");
		}else{
			holder.commentCountText.setText((String) map.get("innums"));
		}
		return convertView;
	}
}
