/*
 * Plays a voice entry when its row is tapped. The activity's firstLoad flag allows one playback at
 * a time: taps are ignored while it is false. It becomes true again on failure or, through
 * PlaybackCompletionListener, when playback ends. The entry's base64 content is written to an .amr
 * file named by its id and played by a new MediaPlayer.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.util.FileUtils;

import java.io.File;
import java.util.Map;

class VoicePlayClickListener
  implements View.OnClickListener
{
  final ExchangeListAdapter adapter;
  private final ImageView icon;
  private final Map item;

  VoicePlayClickListener(ExchangeListAdapter adapter, ImageView icon, Map item)
  {
    this.adapter = adapter;
    this.icon = icon;
    this.item = item;
  }

  @Override
  public void onClick(View view)
  {
    if (this.adapter.activity.firstLoad)
    {
      this.icon.setImageResource(2130968580);
      this.adapter.activity.loadingAnimation = ((AnimationDrawable)this.icon.getDrawable());
      this.adapter.activity.loadingAnimation.start();
      this.adapter.activity.firstLoad = false;
      String voiceDir = FileUtils.getVoiceDir();
      File dirFile = new File(voiceDir);
      if (!dirFile.exists())
        dirFile.mkdirs();
      String voicePath = FileUtils.getVoicePath((String)this.item.get("id") + ".amr");
      // The file is played only if it exists after saveBase64ToFile returns; otherwise the
      // animation stops and the flag is reset.
      if (ClassExchangeActivity.saveBase64ToFile((String)this.item.get("content"), voicePath).exists())
      {
        // The activity keeps only one player; the previous one is released before it is replaced.
        if (this.adapter.activity.mediaPlayer != null)
          this.adapter.activity.mediaPlayer.release();
        this.adapter.activity.mediaPlayer = new MediaPlayer();
        try
        {
          this.adapter.activity.mediaPlayer.setDataSource(voicePath);
          this.adapter.activity.mediaPlayer.prepare();
          this.adapter.activity.mediaPlayer.start();
        }
        catch (Exception e)
        {
          e.printStackTrace();
          // On any setup failure the player is dropped and the flag is reset, so the next tap can
          // try again.
          this.adapter.activity.mediaPlayer.release();
          this.adapter.activity.mediaPlayer = null;
          this.adapter.activity.loadingAnimation.stop();
          this.adapter.activity.firstLoad = true;
          return;
        }
        this.adapter.activity.mediaPlayer.setOnCompletionListener(new PlaybackCompletionListener(this, this.icon));
      }
      else
      {
        this.adapter.activity.loadingAnimation.stop();
        this.adapter.activity.firstLoad = true;
      }
    }
  }
}
