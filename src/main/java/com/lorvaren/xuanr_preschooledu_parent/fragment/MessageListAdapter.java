package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Rows come straight from fragment.messages: title, content, source and time; unread rows (state
 * "0") show the red edge.
 */
class MessageListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final MessageFragment fragment;

	MessageListAdapter(MessageFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public int getCount() {
		return fragment.messages == null ? 0 : fragment.messages.length();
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
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.notice_listview_item, null);
		}
		try {
			JSONObject message = (JSONObject) fragment.messages.get(position);
			((TextView) convertView.findViewById(R.id.notice_title)).setText(message.getString("title"));
			((TextView) convertView.findViewById(R.id.notice_subtitle)).setText(message.getString("content"));
			((TextView) convertView.findViewById(R.id.notice_from)).setText(message.getString("comefrom"));
			((TextView) convertView.findViewById(R.id.modifydate)).setText(message.getString("datetime"));
			convertView.findViewById(R.id.rededge_img).setVisibility("0".equals(message.getString("state")) ? View.VISIBLE : View.GONE);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return convertView;
	}

}
