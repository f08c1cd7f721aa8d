/*
 * Binds the fragment's course entries to expandable rows, each showing a picture, a name, a title
 * and a nested list of babies. The adapter keeps no data of its own. setData writes a copy into
 * the fragment's babyList, and getCount and getView read it back from there. The fragment's
 * expandedStates, indexed by position, decides which rows show their detail area. Rows are
 * recycled through a HuabangFragmentHolder stored as the view tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.babyarchives;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;
import com.lorvaren.xuanr_preschooledu_parent.widget.NoScrollListView;

import java.util.ArrayList;
import java.util.Map;

class BabyCourseAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	final Babykecheng_huabangFragment fragment;
	
	BabyCourseAdapter(Babykecheng_huabangFragment fragment) {
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}
	
	/**
	 * A null argument is ignored and the current data stays. Otherwise a shallow clone replaces
	 * babyList, so later adds to the caller's list are not shown until the next setData.
	 */
	public void setData(ArrayList aList) {
		if(aList != null) {
			fragment.babyList = (ArrayList) aList.clone();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return fragment.babyList == null ? 0 : fragment.babyList.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem gives null and getItemId gives 0 for every position, so rows are read from
		// fragment.babyList directly, never through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressWarnings("unchecked")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HuabangFragmentHolder holder = null;
		// Only a newly inflated row looks up its child views. A recycled row takes the holder from
		// its tag instead.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.huabang_course_item, null);
			holder = new HuabangFragmentHolder(fragment);
			holder.titleView   = (TextView)  convertView.findViewById(R.id.HuabangTitle);
			holder.subtitleView= (TextView)  convertView.findViewById(R.id.HuabangDescription);
			holder.picView     = (ImageView) convertView.findViewById(R.id.HuabangPic  );
			holder.expandIcon    = (ImageView) convertView.findViewById(R.id.ExpandImg);
			holder.collapseIcon  = (ImageView) convertView.findViewById(R.id.CollapseImg);
			holder.babyListView = (NoScrollListView) convertView.findViewById(R.id.BabyList);
			holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detailLayout);
			convertView.setTag(holder);
		} else {
			holder = (HuabangFragmentHolder) convertView.getTag();
		}
		
		// Each entry is a Map read under the keys "pic", "name", "title" and "babyinfo", and each
		// is cast without a null check.
		XUtilsHolder.getXUtils(fragment.getActivity()).display(holder.picView, (String) ((Map) fragment.babyList.get(position)).get("pic"));
		holder.titleView.setText((String) ((Map) fragment.babyList.get(position)).get("name"));
		holder.subtitleView.setText((String) ((Map) fragment.babyList.get(position)).get("title"));
		
		ArrayList babyInfo = (ArrayList) ((Map) fragment.babyList.get(position)).get("babyinfo");
		// A new inner adapter is built on every bind, so a recycled row never shows the babies of
		// its previous position.
		holder.babyListView.setAdapter(new HuabangListAdapter(fragment, babyInfo));

		// An empty expandedStates shows every row collapsed. Otherwise it is read by position, so
		// it must hold at least as many flags as babyList has entries. For example, with flags
		// [false, true], row 1 shows detailLayout and expandIcon and hides collapseIcon.
		if (fragment.expandedStates.size() != 0) {
			if ((Boolean) fragment.expandedStates.get(position)) {
				holder.detailLayout.setVisibility(View.VISIBLE);
				holder.collapseIcon.setVisibility(View.GONE);
				holder.expandIcon.setVisibility(View.VISIBLE);
			} else {
				holder.detailLayout.setVisibility(View.GONE);
				holder.collapseIcon.setVisibility(View.VISIBLE);
				holder.expandIcon.setVisibility(View.GONE);
			}
		} else {
			holder.detailLayout.setVisibility(View.GONE);
			holder.collapseIcon.setVisibility(View.VISIBLE);
			holder.expandIcon.setVisibility(View.GONE);
		}
		return convertView;
	}

}
