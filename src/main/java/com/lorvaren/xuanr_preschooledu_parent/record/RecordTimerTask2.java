/*
 * Polls while recordState is 1. Every 100 ms it adds 0.1 to recordTime and, unless canceled,
 * copies the recorder's volume and sends message 1001.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

class RecordTimerTask2
  implements Runnable
{
  final RecordButton button;

  RecordTimerTask2(RecordButton button)
  {
    this.button = button;
  }

  @Override
  public void run()
  {
    this.button.recordTime = 0.0F;
    while (this.button.recordState == 1)
      try
      {
        Thread.sleep(100L);
        // After ten ticks recordTime is about 1.0; float rounding makes the total approximate.
        this.button.recordTime = (float)(this.button.recordTime + 0.1);
        if (!this.button.canceled)
        {
          this.button.volume = this.button.recorder.getVolume();
          this.button.handler.sendEmptyMessage(1001);
        }
      }
      catch (InterruptedException e)
      {
        e.printStackTrace();
      }
  }
}
