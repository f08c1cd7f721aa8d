/*
 * Renders the fragment's recommends JSONArray as list rows, rereading the array on every call so
 * that a replaced array shows after notifyDataSetChanged. Each entry's imgurl packs a title,
 * subtitle, date and source separated by "$$". The red-edge image is shown only for state "0".
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final RecommendFragment fragment;

	RecommendAdapter(RecommendFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public int getCount() {
		// The array is null before the first load, which gives an empty list.
		return fragment.recommends == null ? 0 : fragment.recommends.length();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecommendViewHolder holder;

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_listview_item, null);

			holder = new RecommendViewHolder(fragment);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.rededge_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.notice_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.notice_subtitle);
			holder.sourceText = (TextView) convertView.findViewById(R.id.notice_from);

			holder.dateText = (TextView) convertView.findViewById(R.id.modifydate);

			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}
		try {
			JSONObject recommend = (JSONObject) fragment.recommends.get(position);
			// imgurl 字段以 "$$" 分隔：标题、副标题、日期、来源
			String[] contents = recommend.getString("imgurl").split("\\$\\$");

			// Parts beyond the fourth are ignored.
			if (contents.length >= 4) {
				holder.titleText.setText(contents[0]);
				holder.subtitleText.setText(contents[1]);

				holder.dateText.setText(DateUtils.formatToDate(contents[2]));
				holder.sourceText.setText(contents[3]);

			} else {
				holder.titleText.setText("消息错误！");
				holder.subtitleText.setText("消息错误！");
				holder.sourceText.setText("消息错误！");
				holder.dateText.setText("消息错误！");
			}
			if ("0".equals(recommend.getString("state"))) {
				holder.stateIcon.setVisibility(View.VISIBLE);
			} else {
				holder.stateIcon.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			// A missing imgurl or state is printed, leaving the row with whatever its views
			// already held.
			e.printStackTrace();

		}
		return convertView;
	}

}
