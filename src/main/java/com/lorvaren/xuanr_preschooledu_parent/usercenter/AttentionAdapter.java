/*
 * Backs the attention list of PayAttentionToMeFragment. It inflates attention_item rows and caches
 * each row's child views in an AttentionViewHolder stored as the row's tag. A recycled row skips
 * the inflate and the lookups. The returned rows carry only the layout's own content, since no
 * item data is bound here.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.lorvaren.xuanr_preschooledu_parent.R;

class AttentionAdapter extends BaseAdapter {
	final PayAttentionToMeFragment fragment;
	private LayoutInflater inflater;
	AttentionAdapter(PayAttentionToMeFragment fragment)
	{
		this.fragment = fragment;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	public int getCount() {
		// While fragment.items is null the list still reports three rows, each an unfilled
		// attention_item layout.
		return fragment.items == null ? 3 : fragment.items.size();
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
		AttentionViewHolder holder;
		if (convertView == null) {  
	          
            //ListView的条目布局  
            convertView = inflater.inflate(R.layout.attention_item, null);  
	            
            holder = new AttentionViewHolder(fragment);  
		    holder.titleText = (TextView)convertView.findViewById(R.id.child_name);
			holder.avatarView = (ImageView)convertView.findViewById(R.id.avatar); 
			holder.toggleButton = (ToggleButton)convertView.findViewById(R.id.btn_attention);
		              
		    convertView.setTag(holder); //设置ViewHolder对象为ConvertView的Tag  
	    }  
	    else{  
	           holder = (AttentionViewHolder)convertView.getTag(); //通过ConvertView的Tag获取ViewHolder对象  
	    } 
		return convertView;
	}

}
