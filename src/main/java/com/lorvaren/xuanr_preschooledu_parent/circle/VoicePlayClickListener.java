/*
 * Plays a voice comment when its bubble from InfoListAdapter is tapped. The activity's initialized
 * flag gates playback: a tap is ignored unless the flag is true, the flag is cleared before the
 * clip is written, and it is set again when writing or starting the clip fails. The clip plays
 * through the activity's mediaPlayer field while the animation stored in activity.voiceAnimation
 * runs.
 */
package com.lorvaren.xuanr_preschooledu_parent.circle;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.lorvaren.xuanr_preschooledu_parent.R;
import com.lorvaren.xuanr_preschooledu_parent.util.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;

class VoicePlayClickListener implements View.OnClickListener {
    final InfoListAdapter adapter;
    private final ImageView imageView;
    private final Map map;

    VoicePlayClickListener(InfoListAdapter adapter, ImageView imageView, Map map) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.map = map;
    }

    @Override
    public void onClick(View view) {
        if (this.adapter.activity.initialized) {
            String dir = FileUtils.getVoiceDir();
            // The file name is the row's id plus ".amr". A path that does not resolve inside the
            // voice directory ends the tap with no animation and no sound.
            String voicePath = FileUtils.getVoiceFilePath(((String) this.map.get("id")) + ".amr");
            if (!isInsideDir(dir, voicePath)) {
                return;
            }
            this.imageView.setImageResource(R.anim.pic_talk_play);
            this.adapter.activity.voiceAnimation = (AnimationDrawable) this.imageView.getDrawable();
            this.adapter.activity.voiceAnimation.start();
            this.adapter.activity.initialized = false;
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            // The clip content is written to a local file before playback
            if (ClassExchangeInfoActivity.saveBase64ToFile((String) this.map.get("content"), voicePath).exists()) {
                // Any earlier player is released before a new one replaces it in the shared field,
                // so the activity holds one player at a time.
                if (this.adapter.activity.mediaPlayer != null) {
                    this.adapter.activity.mediaPlayer.release();
                }
                this.adapter.activity.mediaPlayer = new MediaPlayer();
                try {
                    this.adapter.activity.mediaPlayer.setDataSource(voicePath);
                    this.adapter.activity.mediaPlayer.prepare();
                    this.adapter.activity.mediaPlayer.start();
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure the player is released and cleared and the animation is stopped,
                    // and initialized is restored so that a later tap can try again.
                    this.adapter.activity.mediaPlayer.release();
                    this.adapter.activity.mediaPlayer = null;
                    this.adapter.activity.voiceAnimation.stop();
                    this.adapter.activity.initialized = true;
                    return;
                }
                // The completion listener is given the animated image view, and is attached once
                // prepare and start have succeeded.
                this.adapter.activity.mediaPlayer.setOnCompletionListener(new AnimationStopListener(this, this.imageView));
            } else {
                this.adapter.activity.voiceAnimation.stop();
                this.adapter.activity.initialized = true;
            }
        }
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. Example: dir /data/voice
     * with path /data/voice/../x.amr resolves to /data/x.amr and fails. /data/voiceX/a.amr also
     * fails, because a separator is appended to the base. An IOException counts as outside.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
