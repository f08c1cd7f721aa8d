/*
 * Plays one voice reply when its bar is tapped. activity.isFirstLoad works as an idle flag: a tap
 * while it is false does nothing, and it is set back to true on completion, on a player error or
 * when the audio file is missing.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.FileUtils;

import java.io.File;
import java.util.Map;

class VoicePlayClickListener implements View.OnClickListener {
    final AskAdapter outer;
    private final ImageView icon;
    private final Map item;
    
    VoicePlayClickListener(AskAdapter adapter, ImageView icon, Map map){
    	outer = adapter;
    	this.icon = icon;
    	item = map;
    }

	@Override
	public void onClick(View v) {
		if(outer.activity.isFirstLoad){
			icon.setImageResource(R.anim.replyvoice_paly);
			outer.activity.voiceAnimation = (AnimationDrawable)icon.getDrawable();
			outer.activity.voiceAnimation.start();
			outer.activity.isFirstLoad = false;
			String path = FileUtils.getVoiceDir(); //获取本地文件目录路径
			File parentFile = new File(path);
			if(!parentFile.exists()){ //如果目录路径不存在，则创建
				parentFile.mkdirs();
			}
			// The base64 "content" is written to a file named after the reply's id with an .amr
			// extension, and that file is then played.
			String voiceUrl = FileUtils.getVoicePath((String) item.get("id")+".amr"); //调用接口拼接出存放录音文件的路径
			File tempFile = ClassExchangeActivity.saveBase64ToFile((String)item.get("content"), voiceUrl);
			if(tempFile.exists()){
				// Any earlier player is released before a new one is made, so this listener never
				// leaves two players running.
				if(outer.activity.mediaPlayer != null){
					outer.activity.mediaPlayer.release();
				}
				outer.activity.mediaPlayer = new MediaPlayer();
				try {
					outer.activity.mediaPlayer.setDataSource(voiceUrl); //设置播放录音
					// prepare runs synchronously on the calling thread; on any failure the player
					// is dropped and the bar returns to idle.
					outer.activity.mediaPlayer.prepare();
					outer.activity.mediaPlayer.start(); //开始播放
				} catch (Exception e){
					e.printStackTrace();
					outer.activity.mediaPlayer.release();
					outer.activity.mediaPlayer = null;
					outer.activity.voiceAnimation.stop();
					outer.activity.isFirstLoad = true;
					return;
				}
				
				// The completion listener is attached once prepare and start have succeeded.
				outer.activity.mediaPlayer.setOnCompletionListener(new VoiceCompletionListener(this, icon));
			} else {
				outer.activity.voiceAnimation.stop();
				outer.activity.isFirstLoad = true;
			}
		}
	}
}
