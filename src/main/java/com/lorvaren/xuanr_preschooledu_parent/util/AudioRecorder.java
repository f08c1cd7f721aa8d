/*
 * Records microphone audio as 3GPP/AMR-NB into a file path from FileUtils, holding at most one
 * MediaRecorder. startRecording creates it only when external storage is mounted and none is held.
 * stopRecording and releaseRecorder free it and null the field, after which getAmplitude returns
 * 0.
 */
package com.lorvaren.xuanr_preschooledu_parent.util;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class AudioRecorder {
  private MediaRecorder recorder = null;
  private double amplitude = 0;

  public void stopRecording() {
    if (recorder != null) {
      recorder.stop();
      recorder.release();
      recorder = null;
    }
  }

  public void startRecording(String filename) {
    if (Environment.getExternalStorageState().equals(
        Environment.MEDIA_MOUNTED)
        && recorder == null) {
      // Any failure during setup releases the partly built recorder, leaving the field null so a
      // later call can start over.
      try {
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        File file = new File(FileUtils.getRecordDir());
        if (!file.exists()) {
          file.mkdir();
        }
        recorder.setOutputFile(FileUtils.getRecordPath(filename));
        recorder.prepare();
        recorder.start();
        amplitude = 0;
      } catch (IllegalStateException e) {
        System.out.print(e.getMessage());
        releaseRecorder();
      } catch (IOException e) {
        System.out.print(e.getMessage());
        releaseRecorder();
      } catch (Exception e) {
        releaseRecorder();
      }
    }

  }

  private void releaseRecorder() {
    if (recorder != null) {
      recorder.release();
      recorder = null;
    }
  }

  public double getAmplitude() {
    if (recorder != null) {
      // getMaxAmplitude gives the peak since its previous call, scaled here by 2700.0, so a peak
      // of 5400 returns 2.0.
      return (recorder.getMaxAmplitude() / 2700.0);
    } else {
      return 0;
    }

  }

}
