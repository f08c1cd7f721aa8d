/*
 * Runnable that calls finishRecord on its button when run.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

class RecordStopTask
  implements Runnable
{
  final RecordButton button;

  RecordStopTask(RecordButton button)
  {
    this.button = button;
  }

  @Override
  public void run()
  {
    this.button.finishRecord();
  }
}
