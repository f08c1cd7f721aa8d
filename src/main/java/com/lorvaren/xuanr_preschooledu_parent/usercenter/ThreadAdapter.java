/*
 * Backs the thread list of MyThreadFragment. It inflates thread_item rows and caches their name,
 * title and avatar views in a ThreadViewHolder set as the row's tag. A recycled row reuses that
 * holder without new lookups. No item data is bound to the rows here, so each shows only its
 * layout's own content.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

class ThreadAdapter extends BaseAdapter {
	final MyThreadFragment threadFragment;
	private LayoutInflater inflater;
	ThreadAdapter(MyThreadFragment fragment)
	{
		this.threadFragment = fragment;
		inflater = LayoutInflater.from(threadFragment.getActivity());
	}

	@Override
	public int getCount() {
		// While threadFragment.items is null the list still reports three rows, each an unfilled
		// thread_item layout.
		return threadFragment.items == null ? 3 : threadFragment.items.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns no row object, so callers cannot read item data through the adapter.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThreadViewHolder holder;
		if (convertView == null) {  
	          
            //ListView的条目布局  
            convertView = inflater.inflate(R.layout.thread_item, null);  
	            
            holder = new ThreadViewHolder(threadFragment);  
		    holder.titleText = (TextView)convertView.findViewById(R.id.child_name);
			holder.contentText = (TextView)convertView.findViewById(R.id.title);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.avatar);  
		              
		    convertView.setTag(holder); //设置ViewHolder对象为ConvertView的Tag  
	    }  
	    else{  
	           holder = (ThreadViewHolder)convertView.getTag(); //通过ConvertView的Tag获取ViewHolder对象  
	    } 
		return convertView;
	}

}
