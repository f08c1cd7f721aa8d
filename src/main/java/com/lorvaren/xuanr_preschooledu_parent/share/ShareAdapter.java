/*
 * Feeds a list or grid with share targets, each shown as an icon and a label inflated from
 * share_item. The label array and the icon array are read at the same position, so their entries
 * must stay in the same order. withDelete, fixed at construction, picks between the six-entry
 * arrays and the seven-entry arrays whose last entry is a delete action.
 */
package com.lorvaren.xuanr_preschooledu_parent.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

public class ShareAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	/**
	 * Static and shared by every adapter. Index i here matches index i in iconResIds.
	 */
	private static String[] labels = new String[] { "腾讯微博", "微信", "微信朋友圈","QQ", "QQ空间", "新浪微博" };
	private static String[] labelsWithDelete = new String[] { "腾讯微博", "微信", "微信朋友圈","QQ", "QQ空间", "新浪微博" , "删除"};
	private boolean withDelete;

	public ShareAdapter(Context context,boolean withDelete) {
		inflater = LayoutInflater.from(context);
		this.withDelete=withDelete;
	}

	@Override
	public int getCount() {
		return !withDelete?labels.length:labelsWithDelete.length;
	}

	@Override
	public Object getItem(int position) {
		// No item object or id is provided, so click handlers must work from the position alone.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and its icon and text are always overwritten below.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.share_item,null);
		}
		ImageView iconImageView = (ImageView) convertView.findViewById(R.id.share_icon);
		TextView labelTextView = (TextView) convertView.findViewById(R.id.share_name);
		iconImageView.setImageResource(!withDelete?iconResIds[position]:iconResIdsWithDelete[position]);
		labelTextView.setText(!withDelete?labels[position]:labelsWithDelete[position]);
		return convertView;
	}

	private int[] iconResIds = new int[] { R.drawable.tencent_logo, R.drawable.wx_logo,R.drawable.wx_friends_logo,R.drawable.qq_logo, R.drawable.qzone_logo, R.drawable.weibo_logo };
	/**
	 * The seventh entry pairs the delete label with the setting_feedback drawable.
	 */
	private int[] iconResIdsWithDelete = new int[] { R.drawable.tencent_logo, R.drawable.wx_logo,R.drawable.wx_friends_logo,R.drawable.qq_logo, R.drawable.qzone_logo, R.drawable.weibo_logo,R.drawable.setting_feedback };
	
}
