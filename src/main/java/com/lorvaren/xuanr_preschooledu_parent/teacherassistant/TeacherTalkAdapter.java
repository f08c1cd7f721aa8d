/*
 * Feeds a list with one row for each entry in the owning Teachertalk screen's imageIds list,
 * showing that image with rounded corners next to fixed title and content text. A newly inflated
 * row gets a TeacherTalkViewHolder stored as its tag, and a recycled row reads that holder back,
 * so its views are looked up only once.
 */
package com.lorvaren.xuanr_preschooledu_parent.teacherassistant;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvaren.xuanr_preschooledu_parent.R;

class TeacherTalkAdapter extends BaseAdapter {
	final Teachertalk owner;
    private LayoutInflater inflater;
    TeacherTalkAdapter(Teachertalk context) {
    	owner=context;
        inflater = LayoutInflater.from(context);
       
    }
 
    public int getCount() {
        // The row count follows owner.imageIds, so the list length changes whenever that list
        // gains or loses ids.
        return owner.imageIds.size(); // 返回数组的长度
    }
 
    public Object getItem(int position) {
        return null;
    }
 
    public long getItemId(int position) {
        return position;
    }
 
    public View getView(int position, View convertView, ViewGroup parent) {
    	TeacherTalkViewHolder temHolder;
        if (convertView == null) {  
            // The row is inflated with no parent, and the holder is attached as its tag before the
            // row is first returned.
            convertView = inflater.inflate(R.layout.course, null);
            temHolder=new TeacherTalkViewHolder(owner);
            temHolder.avatarView = (ImageView )convertView.findViewById(R.id.cover);
            temHolder.titleView = (TextView) convertView.findViewById(R.id.course);
            temHolder.contentView = (TextView) convertView.findViewById(R.id.teacher);
            convertView.setTag(temHolder);
        } else {
        	temHolder = (TeacherTalkViewHolder) convertView.getTag();
        }

        // The resource at this position must be a BitmapDrawable for the cast to hold; its bitmap
        // then goes through owner.toRoundCorner with 10 as the second argument.
        Bitmap temBitmap = ((BitmapDrawable)owner.getResources().getDrawable(owner.imageIds.get(position))).getBitmap();
        Drawable temDrawable =new BitmapDrawable(owner.toRoundCorner(temBitmap,10));
		temHolder.avatarView.setBackgroundDrawable(temDrawable);
		// Every row gets the same two texts; only the image changes with position.
		temHolder.titleView.setText("早教—林老师");
		temHolder.contentView.setText("孩子们今天玩得很开心····");
        return convertView;
    }
 
}
