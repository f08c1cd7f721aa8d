/*
 * Renders the fragment's announcements JSONArray as list rows, rereading the array on every call
 * so that a replaced array shows after notifyDataSetChanged. Each row shows the entry's title and
 * shows the red-edge image only when its state is "0". Recycled rows reuse the view holder kept in
 * their tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

import org.json.JSONException;
import org.json.JSONObject;

class AnnouncementAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final AnnouncementFragment fragment;

	AnnouncementAdapter(AnnouncementFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public int getCount() {
		// A null array, as before the first load, gives an empty list instead of an exception.
		return fragment.announcements == null ? 0 : fragment.announcements.length();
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
		AnnouncementViewHolder holder;

		// Views are looked up once per inflated row and kept in the tag; a recycled row takes its
		// holder back from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.breaking_news_listview_item, null);

			holder = new AnnouncementViewHolder(fragment);
			holder.stateIcon = (ImageView) convertView.findViewById(R.id.rededge_img);
			holder.titleText = (TextView) convertView.findViewById(R.id.breaking_news_title);

			convertView.setTag(holder);
		} else {
			holder = (AnnouncementViewHolder) convertView.getTag();
		}
		try {
			JSONObject notice = (JSONObject) fragment.announcements.get(position);

			holder.titleText.setText(notice.getString("title"));
			// Both branches set visibility, because a recycled row may still show the icon from an
			// earlier position.
			if ("0".equals(notice.getString("state"))) {
				holder.stateIcon.setVisibility(View.VISIBLE);
			} else {
				holder.stateIcon.setVisibility(View.GONE);
			}
		} catch (JSONException e) {
			e.printStackTrace();

		}
		return convertView;
	}

}
