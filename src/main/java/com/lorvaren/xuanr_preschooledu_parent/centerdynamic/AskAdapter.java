/*
 * Binds the replies under one post to rows of center_replyexchange_item. Each item is a map whose
 * "pic", "name" and "time" fill the avatar, name and relative time, and whose "contenttype" picks
 * the body. A "1" shows "content" as text with faces parsed by ClassExchangeActivity.parseFaces; a
 * "2" shows a voice bar whose tap hands the map to VoicePlayClickListener for playback.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.List;
import java.util.Map;

public class AskAdapter extends BaseAdapter {

	private Context context;
	private List list;
	final ClassExchangeActivity activity;
	
	public AskAdapter(ClassExchangeActivity activity, Context context) {
		this.activity = activity;
		this.context = context;
	}

	/**
	 * A null list is ignored, so the rows already shown stay; any other list replaces the
	 * reference and redraws.
	 */
	public void setList(List list) {
		if(list != null) {
			this.list = list;
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// Recycled rows are reused as they are, so every view state below must be set again on
		// each call.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.center_replyexchange_item, null, false);
		}
		
		ImageView picture = (ImageView) convertView.findViewById(R.id.class_circle_item_picture);
		TextView nameText = (TextView) convertView.findViewById(R.id.class_circle_item_content_nickname);
		TextView contentText = (TextView) convertView.findViewById(R.id.class_circle_ask_ll);
		LinearLayout voiceLayout = (LinearLayout) convertView.findViewById(R.id.class_circle_ask_voice);
		TextView secondText = (TextView) convertView.findViewById(R.id.class_voice_second);
		ImageView voiceIcon = (ImageView) convertView.findViewById(R.id.class_voice_img);
		TextView timeText = (TextView) convertView.findViewById(R.id.class_circle_item_tag);
		// Both bodies start hidden so a recycled row keeps nothing from the row it showed before;
		// a contenttype other than "1" or "2" leaves both hidden.
		contentText.setVisibility(View.GONE);
		voiceLayout.setVisibility(View.GONE);
		
		Map map = (Map<String, String>) list.get(position);
		XUtilsHolder.getXUtils(activity).display(picture, (String)map.get("pic"));
		nameText.setText((String) map.get("name"));
		// The stored time string is turned into Unix seconds and then into a relative label.
		timeText.setText(DateUtils.formatTimeAgo(DateUtils.toUnixSeconds((String) map.get("time"))));
		
		if("1".equals((String)map.get("contenttype"))){
			contentText.setVisibility(View.VISIBLE);
			voiceLayout.setVisibility(View.GONE);
			SpannableStringBuilder comment = activity.parseFaces(contentText, (String) map.get("content"));
			contentText.setText(comment);
		} else if("2".equals((String)map.get("contenttype"))){
			contentText.setVisibility(View.GONE);
			voiceLayout.setVisibility(View.VISIBLE);
			voiceLayout.setOnClickListener(new VoicePlayClickListener(this, voiceIcon, map));
		}
		
		return convertView;
	}

}
