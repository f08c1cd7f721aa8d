/*
 * Lists the flower conversion records of MyTongBiActivity. updateData copies new records into
 * activity.flowerList, and getCount and getView read that list. Each record is a list of strings:
 * index 0 is the flower amount, shown as "-amount". Index 1 is a time, passed through
 * DateUtils.formatToDateTime for the title.
 */
package com.lorvaren.xuanr_preschooledu_parent.usercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.DateUtils;

import java.util.ArrayList;

class RecordAdapter extends BaseAdapter {
	final MyTongBiActivity activity;
	private LayoutInflater inflater;
	
	RecordAdapter(MyTongBiActivity activity)
	{
		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}
	
	public void updateData(ArrayList<ArrayList<String>> newRecords)
	{
		// A null argument keeps the current list and skips the refresh.
		if(newRecords != null){
			// ArrayList.clone is shallow: the outer list is new, but the inner record lists are
			// shared with the caller.
			activity.flowerList = (ArrayList<ArrayList<String>>)newRecords.clone();
			/*
			 * 执行notifyDataSetChanged方法，刷新ListView列表
			 * */
			notifyDataSetChanged();
		}
	}
		
	@Override
	public int getCount() {
		// Reports no rows until the first non-null update.
		return activity.flowerList == null ? 0 : activity.flowerList.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	/* ListView每行显示的实际视图 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		// A new row gets its views looked up once; a recycled row reuses the holder from its tag.
		if (convertView == null) {  
	          
            //ListView的条目布局  
            convertView = inflater.inflate(R.layout.red_flower_item, null);  
	            
            holder = new RecordViewHolder(activity);  
		    holder.titleText = (TextView)convertView.findViewById(R.id.title);
			holder.contentText = (TextView)convertView.findViewById(R.id.content);
		              
		    convertView.setTag(holder); //设置ViewHolder对象为ConvertView的Tag  
	    }  
	    else{  
	           holder = (RecordViewHolder)convertView.getTag(); //通过ConvertView的Tag获取ViewHolder对象  
	    }  
		 //从List集合中获得要显示的信息对象
		  ArrayList<String> record = (ArrayList<String>) activity.flowerList.get(position);
		  /*
		  *给控件填充数据
		  */
		  String flowerAmount = record.get(0);
		  // e.g. record ["5", time] shows "-5".
		  holder.contentText.setText("-"+flowerAmount);
		  String  dateTime =record.get(1);
		  //将传进来的时间转换为显示用的格式
		  String realDateTime = DateUtils.formatToDateTime(dateTime);
		  holder.titleText.setText(realDateTime);
		return convertView;
	}

}
