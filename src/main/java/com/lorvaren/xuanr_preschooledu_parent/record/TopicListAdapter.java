package com.lorvaren.xuanr_preschooledu_parent.record;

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

/**
 * Renders the topics in activity.pendingComments. Each row holds its own reply list and image
 * grid.
 */
class TopicListAdapter extends BaseAdapter {
	final ClassExchangeActivity activity;

	TopicListAdapter(ClassExchangeActivity activity) {
		this.activity = activity;
	}

	/**
	 * A null list is ignored, so the current rows stay. The list is kept by reference, so after
	 * setItems(comments) both fields point to the same list.
	 */
	public void setItems(List list) {
		if (list != null) {
			activity.pendingComments = list;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {

		return activity.pendingComments == null ? 0
				: activity.pendingComments.size();
	}

	@Override
	public Object getItem(int position) {
		return activity.pendingComments.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Inflates a new row every time and ignores convertView, so the holder and the nested
		// adapters are always new.
		View view = activity.inflater.inflate(R.layout.exchange_item_layout, null);
		ExchangeItemViewHolder holder = new ExchangeItemViewHolder(activity);
		holder.avatarView = (ImageView) view
				.findViewById(R.id.exchange_item_avatar);
		holder.nameText = (TextView) view.findViewById(R.id.exchange_item_name);
		holder.timeText = (TextView) view.findViewById(R.id.exchange_item_time);
		holder.contentText = (TextView) view
				.findViewById(R.id.exchange_item_content_text);
		holder.durationText = (TextView) view
				.findViewById(R.id.exchange_item_content_duration);
		holder.contentLayout = (LinearLayout) view
				.findViewById(R.id.exchange_item_content_layout);
		holder.voiceLayout = (LinearLayout) view
				.findViewById(R.id.exchange_item_content_voice);
		holder.photoLayout = (LinearLayout) view
				.findViewById(R.id.exchange_item_content_photo);
		holder.replyLayout = (LinearLayout) view
				.findViewById(R.id.exchange_item_content_reply);
		holder.commentList = (NoScrollListView) view
				.findViewById(R.id.exchange_item_comment_list);
		holder.voiceIcon = (ImageView) view
				.findViewById(R.id.exchange_item_content_voice_icon);
		holder.praiseCountText = (TextView) view
				.findViewById(R.id.exchange_item_content_praise_count);
		holder.imageA = (ImageView) view
				.findViewById(R.id.exchange_item_reply_reply_icon);
		holder.imageB = (ImageView) view
				.findViewById(R.id.exchange_item_reply_replyed_icon);
		holder.replyText = (TextView) view.findViewById(R.id.exchange_item_reply_text);
		holder.imageGrid = (NoScrollGridView) view.findViewById(R.id.exchange_item_content_image_grid);
		holder.recordIcon = (ImageView) view.findViewById(R.id.exchange_item_record_icon);
		
		view.setTag(holder);
		
		// Each row starts collapsed. The content is shown below only when pendingList marks the
		// row as expanded.
		activity.showItemProgress(holder);

		Map map = (Map) activity.pendingComments.get(position);
		// 显示回复内容
		activity.pageLoader = new ExchangeListAdapter(activity, activity);
		activity.pageLoader.setItems((List) map.get("asks"));
		holder.commentList.setAdapter(activity.pageLoader);
		// "subjectpic" may be missing or empty. The grid is then hidden but still gets the list,
		// which ImageGridAdapter counts as zero.
		ArrayList imgurls = (ArrayList)map.get("subjectpic");
		if (imgurls == null || imgurls.size() == 0) {
			holder.imageGrid.setVisibility(View.GONE);
		} else {
			holder.imageGrid.setVisibility(View.VISIBLE);
		}
		holder.imageGrid.setAdapter(new ImageGridAdapter(activity, imgurls));
		holder.imageGrid.setOnItemClickListener(new ImageItemClickListener(this, imgurls));

		XUtilsHolder.getXUtils(activity).display(holder.avatarView, (String) map.get("pic"));
		holder.nameText.setText((String) map.get("name"));
		DateUtils utils = new DateUtils();
		holder.timeText.setText(utils.formatTime((String) map.get("time")));
		holder.contentText.setVisibility(View.GONE);

		SpannableStringBuilder spannable = activity.buildFaceText(
				holder.durationText, (String) map.get("content"));
		holder.durationText.setText(spannable);
		String praiseCount = (String) map.get("goodnums");
		// A topic shows as praised if the server flag is "Y" or it was praised locally. A local
		// praise adds one to the count, so "4" shows as 5.
		if ("Y".equals((String) map.get("zanflag"))
				|| activity.selectedList.get(position)) {
			if ("0".equals(praiseCount)) {
				holder.praiseCountText.setText("赞");
			} else {
				// praiseCount must be a numeric string here, or valueOf throws.
				int n = Integer.valueOf(praiseCount);
				if (activity.selectedList.get(position)) {
					n += 1;
				}
				holder.praiseCountText.setText(n + "");
			}

			holder.voiceIcon.setImageDrawable(activity.getResources().getDrawable(
					R.drawable.shape_top_praise_on));
			holder.praiseCountText.setTextColor(activity.getResources().getColor(
					R.color.praise_text_press));
		} else {
			if ("0".equals(praiseCount)) {
				holder.praiseCountText.setText("赞");
			} else {
				holder.praiseCountText.setText(praiseCount);
			}
		}
		holder.contentLayout.setOnClickListener(new ExchangeActionClickListener(activity, position));
		holder.voiceLayout.setOnClickListener(new PraiseClickListener(this, map, position,
				holder, praiseCount));
		holder.photoLayout.setOnClickListener(new ExchangeActionClickListener(activity, position));
		holder.replyLayout.setOnClickListener(new ExchangeActionClickListener(activity, position));
		
		// topicId must not be null, because equals is called on it below.
		String topicId = (String)map.get("id");
		System.out.println("======================话题id：" + topicId);
		// Opening a row uses up its marker: the stored type-"9" message is deleted and the
		// itemList entry is set to "", so the icon stays hidden. Collapsed rows show the icon
		// while their id is still listed.
		if (activity.pendingList.get(position)) {
			activity.showItemContent(holder);
			if (activity.itemList.size() > 0) {
				for (int i = 0; i < activity.itemList.size(); i++) {
					if (topicId.equals(activity.itemList.get(i))) {
						MessageDao dao = MessageDao.getInstance(activity);
						dao.deleteMessagesOfTypeWithImage("9", topicId);
						holder.recordIcon.setVisibility(View.GONE);
						activity.itemList.set(i, "");
					}
				}
			}
		} else {
			activity.showItemProgress(holder);
			if (activity.itemList.size() > 0) {
				for (int i = 0; i < activity.itemList.size(); i++) {
					if (topicId.equals(activity.itemList.get(i))) {
						holder.recordIcon.setVisibility(View.VISIBLE);
					}
				}
			}
		}
		
		// A count of "0" shows the label instead of a number. ExchangeHandler increments this
		// value after a reply is posted.
		String replyNum = (String) map.get("innums");
		if ("0".equals(replyNum)) {
			holder.replyText.setText("评论");
		} else {
			holder.replyText.setText(replyNum);
		}
		return view;
	}
}
