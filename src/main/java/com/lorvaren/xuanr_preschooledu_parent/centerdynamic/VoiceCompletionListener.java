/*
 * Resets the voice bar once playback ends: it stops the icon's animation, sets isFirstLoad back to
 * true so another clip can be played, and restores the static playback icon. It reaches the
 * activity through the VoicePlayClickListener and AskAdapter that created it.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;

class VoiceCompletionListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayClickListener outer;
	private final ImageView icon;
	
	VoiceCompletionListener(VoicePlayClickListener listener, ImageView icon){
		outer = listener;
		this.icon = icon;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		outer.outer.activity.voiceAnimation = (AnimationDrawable)icon.getDrawable();
		outer.outer.activity.voiceAnimation.stop();
		outer.outer.activity.isFirstLoad = true;
		icon.setImageDrawable(outer.outer.activity.getResources().getDrawable(R.drawable.class_voice_icon_playbackmode));
	}
}
