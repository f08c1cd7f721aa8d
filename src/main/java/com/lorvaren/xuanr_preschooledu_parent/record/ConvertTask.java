/*
 * Runs on the thread started by startRecording and blocks in writeRawFile until recording stops.
 * It then encodes the raw file to MP3 with FLameUtils. On success the raw file is deleted; on
 * failure sendRecording schedules both files for deletion. If the recorder's state is 2, it then
 * posts message 1002 to the recorder's handler.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.util.Log;

import com.pocketdigi.utils.FLameUtils;

import java.io.File;

class ConvertTask
  implements Runnable
{
  final AudioRecorder recorder;

  ConvertTask(AudioRecorder recorder)
  {
    this.recorder = recorder;
  }

  @Override
  public void run()
  {
    Log.i("INFO", "convertOk:" + this.recorder.converted);
    this.recorder.writeRawFile(new File(this.recorder.rawPath));
    FLameUtils lameUtils = new FLameUtils(1, 8000, 96);
    Log.i("INFO", "rawPath:" + this.recorder.rawPath + ",mp3Path:" + this.recorder.mp3Path);
    this.recorder.converted = lameUtils.raw2mp3(this.recorder.rawPath, this.recorder.mp3Path);
    Log.i("INFO", "convertOk:" + this.recorder.converted);
    if (this.recorder.converted)
      this.recorder.deleteRawFile();
    else
      this.recorder.sendRecording();
    switch (this.recorder.state)
    {
    case 2:
      this.recorder.handler.sendEmptyMessage(1002);
      break;
    default:
      break;
    }
  }
}
