/*
 * Handles taps on the action areas of one post row and on the comment popup it opens, dispatching
 * on the view id. Every action needs activity.flagNo to be "1"; any other value only shows a
 * toast. The same instance is handed to CommentPopupWindow, so the popup's buttons route back here
 * with the row position they were opened for. The send button then posts a comment for the post at
 * that position.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.share.ShareItem;
import com.lorvaren.xuanr_preschooledu_parent.share.SharePopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.widget.CommentPopupWindow;
import com.lorvaren.xuanr_preschooledu_parent.widget.VoicePopupWindow;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

class ClassItemActionListener implements View.OnClickListener{
    
	final ClassExchangeActivity activity;
	
    private int position;
    /**
     * position is the row index in the posts list and is reused for every action of this listener.
     */
    public ClassItemActionListener(ClassExchangeActivity activity, int position){
    	this.activity = activity;
    	this.position = position;
    }

    @Override
    public void onClick(View v) {
    	
    	if("1".equals(activity.flagNo)){
	        switch (v.getId()) {
	        case R.id.class_circle_ask_ll://跳转至评论单个班级圈页面
	        	activity.inputHolder = new CommentPopupWindow(activity, this); //调用评论弹出框
	    		activity.inputHolder.showAtLocation((View) activity.findViewById(R.id.class_circle_ask_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	    		activity.reloadAfterDelay(activity);
				// The list selects position+1, this row's dynamicItems flag is flipped, and the
				// posts adapter is notified so getView shows or hides its controls; a second tap
				// closes it again.
				activity.listView.setSelection(position+1);
				
				if((Boolean) activity.dynamicItems.get(position) == false){
					activity.dynamicItems.set(position, true);
				}else{
					activity.dynamicItems.set(position, false);
				}
				activity.listAdapter.notifyDataSetChanged();
	        	break;
	        
	        case R.id.class_circle_share_ll://跳转至转发
	        	// The share item is filled from the activity's default fields, not from this row's
	        	// data.
	        	activity.progressDialog = new SharePopupWindow(activity); //实例化一个分享的弹出页面
				ShareItem shareItem = new ShareItem(); //获取共享界面的item
				shareItem.setSource(activity.defaultImageUrl); //设置源文件
				shareItem.setContent(activity.defaultContent); //设置Content
				shareItem.setTitle(activity.defaultName); //设置标题
				shareItem.setImageUrl(activity.defaultSite); //设置要分享的图片
				activity.progressDialog.setShareData(shareItem);//跟进指定Item设置分享的数据
				//创建弹出框
				activity.progressDialog.showPopup();
				activity.progressDialog.showAtLocation((View) activity.findViewById(R.id.classquan_activity_ll), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	        	break;
	        	
		    case R.id.class_circle_nice_ll://跳转至转载
	        	Intent transmit = new Intent(activity, ClassTransmitActivity.class);
	        	activity.startActivity(transmit);
	        	break;
	        	
	        // This case and the two after it read activity.inputHolder, which only the
	        // class_circle_ask_ll case assigns, so they rely on that popup having been opened
	        // first.
	        case R.id.ll_input://切换输入的类别
	    		activity.hideKeyboard();
	    		if(activity.inputHolder.facePanel.getVisibility() == View.GONE){
	    			activity.inputHolder.facePanel.setVisibility(View.VISIBLE);;
	    		}else{
	    			activity.inputHolder.facePanel.setVisibility(View.GONE);
	    		}
	    		break;
	    		
	        case R.id.ll_emoji:
	        	if(activity.inputHolder.facePanel.getVisibility() == View.VISIBLE){
	    			activity.inputHolder.facePanel.setVisibility(View.GONE);
	    		}
	    		break;
	    		
	        case R.id.btn_send:
	        	activity.sendType = 1;
	        	String textComment = activity.inputHolder.commentEdit.getText().toString().trim();
				// The target id is read from activity.commentList at this position. The new
				// comment id is mainId followed by the current time as 14 digits, so two sends in
				// the same second give the same id.
				String id = (String) ((Map)activity.commentList.get(position)).get("id");
				SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss"); 
		    	String commentId = activity.mainId + simpleDateFormat.format(new Date());
				if(textComment != null && !"".equals(textComment)){
					// Only non-blank text is sent; the id, text and row position are stored on the
					// activity before the request.
					activity.commentId = commentId;
					activity.commentBase64 = textComment;
					activity.replyPosition = position;
					activity.serverDao.addParentComment(commentId, id, activity.circleId, activity.mainId, activity.nickName, "2", "1", textComment, "3", activity.pictureFileName, new ArrayList<String>(), new ArrayList<String>(), activity.mainId, activity.session, activity.commentListener);
				}else{
					Toast.makeText(activity, "请填写评论信息", Toast.LENGTH_SHORT).show();
				}
				break;
	        
	        case R.id.class_voice_layout://跳转至录音
	        	// The voice popup gets a touch listener bound to this row, so the recording is
	        	// sent with this row's position.
	        	activity.voicePopup = new VoicePopupWindow(activity, new VoiceTouchListener(activity, position));
	        	activity.voicePopup.showAtLocation((View) activity.findViewById(R.id.class_voice_layout), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	        	
	        	activity.listView.setSelection(position+1);
				if((Boolean) activity.dynamicItems.get(position) == false){
					activity.dynamicItems.set(position, true);
				}else{
					activity.dynamicItems.set(position, false);
				}
				activity.listAdapter.notifyDataSetChanged();
	        	break;
	        }
        } else {
        	Toast.makeText(activity, "亲！子账号无权操作呦~", Toast.LENGTH_SHORT).show();
        }
    }
}
