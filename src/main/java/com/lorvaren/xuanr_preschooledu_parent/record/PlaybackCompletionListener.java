/*
 * Restores a voice row when MediaPlayer finishes. It stops the icon's running animation, sets
 * firstLoad back to true so VoicePlayClickListener accepts the next tap, and gives the icon its
 * static drawable again.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.widget.ImageView;

class PlaybackCompletionListener
  implements MediaPlayer.OnCompletionListener
{
  final VoicePlayClickListener clickListener;
  private final ImageView icon;

  PlaybackCompletionListener(VoicePlayClickListener clickListener, ImageView icon)
  {
    this.clickListener = clickListener;
    this.icon = icon;
  }

  @Override
  public void onCompletion(MediaPlayer player)
  {
    // The animation is read again from this row's icon, so the one stopped is the one the icon
    // shows.
    this.clickListener.adapter.activity.loadingAnimation = ((AnimationDrawable)this.icon.getDrawable());
    this.clickListener.adapter.activity.loadingAnimation.stop();
    this.clickListener.adapter.activity.firstLoad = true;
    this.icon.setImageDrawable(this.clickListener.adapter.activity.getResources().getDrawable(2130837981));
  }
}
