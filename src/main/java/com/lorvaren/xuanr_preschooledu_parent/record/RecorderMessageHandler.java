/*
 * Runs on the recorder handler's thread and turns message 1002 from ConvertTask into listener
 * state 2, so listener must be set by then.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.os.Handler;
import android.os.Message;

class RecorderMessageHandler extends Handler
{
  final AudioRecorder recorder;

  RecorderMessageHandler(AudioRecorder recorder)
  {
    this.recorder = recorder;
  }

  @Override
  public void handleMessage(Message message)
  {
    switch (message.what)
    {
    case 1002:
      this.recorder.listener.onStateChanged(2);
      break;
    default:
      break;
    }
  }
}
