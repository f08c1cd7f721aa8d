/*
 * Shows a list of image URLs, one ImageView per row, and loads each URL through the XUtilsHolder
 * display call. A row is inflated from image_show_item only when no view is given to reuse; a
 * reused row gets its holder back from the view's tag.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.XUtilsHolder;

import java.util.ArrayList;

class ExchangeImageAdapter extends BaseAdapter
{
	final ClassExchangeActivity activity;
	private ArrayList items;
	
    public ExchangeImageAdapter(ClassExchangeActivity classexchangeactivity, ArrayList arraylist)
	{
		super();
		activity = classexchangeactivity;
		items = arraylist;
	}

	public int getCount()
    {
		// A null list counts as zero rows.
		return items != null ? items.size() : 0;
    }

	/**
	 * Items are not given out by position or id; getView reads the list directly, and each item
	 * must be a String URL.
	 */
	public Object getItem(int i)
    {
        return null;
    }

    public long getItemId(int i)
    {
        return 0L;
    }

	public View getView(int i, View view, ViewGroup viewgroup)
    {
		ExchangeViewHolder holder;
		if(view == null) {
			view = activity.inflater.inflate(R.layout.image_show_item, null);
			holder = new ExchangeViewHolder(activity);
			holder.imageView = (ImageView)view.findViewById(R.id.ms_item_image);
			view.setTag(holder);
		} else {
			holder = (ExchangeViewHolder)view.getTag();
		}
		XUtilsHolder.getXUtils(activity).display(holder.imageView, (String)items.get(i));
		return view;
    }
}
