/*
 * When voice playback finishes, stops the frame animation in the given image view and stores it on
 * the owning activity, which is reached through the click listener's adapter. It then sets that
 * activity's initialized flag and shows a fixed still drawable.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

class AnimationStopListener implements MediaPlayer.OnCompletionListener {
	final VoicePlayClickListener clickListener;
	private final ImageView view;

	AnimationStopListener(VoicePlayClickListener listener,
			ImageView imageView) {
		clickListener = listener;
		view = imageView;
	}

	@Override
	public void onCompletion(MediaPlayer player) {
		// The view's current drawable must be an AnimationDrawable, or this cast throws.
		clickListener.adapter.activity.voiceAnimation = (AnimationDrawable) view
				.getDrawable();
		clickListener.adapter.activity.voiceAnimation.stop();
		clickListener.adapter.activity.initialized = true;
		view.setImageDrawable(clickListener.adapter.activity.getResources()
				.getDrawable(0x7f0201dd));
	}
}
