/*
 * Drives the voice-recording panel from recorder state codes, for the row held by owner. State 0
 * switches the hint and button to recording and starts the chronometer. State 2 resets the panel,
 * closes it and adds the MP3 name as a comment on that row. Any other code only resets the panel.
 */
package com.lorvaren.xuanr_preschooledu_parent.record;

import android.os.SystemClock;

class RecordStateHandler
  implements RecordStateListener
{
  final ExchangeActionClickListener owner;

  RecordStateHandler(ExchangeActionClickListener owner)
  {
    this.owner = owner;
  }

  @Override
  public void onStateChanged(int state)
  {
    switch (state)
    {
    case 0:
      this.owner.activity.keyboardHelper.hintText.setText("松开  结束");
      this.owner.activity.keyboardHelper.recordButton.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(2130837786));
      // Setting the base to the current elapsed time makes the chronometer count from zero.
      this.owner.activity.keyboardHelper.chronometer.setBase(SystemClock.elapsedRealtime());
      this.owner.activity.keyboardHelper.chronometer.setVisibility(0);
      this.owner.activity.keyboardHelper.chronometer.setFormat("计时：%s");
      this.owner.activity.keyboardHelper.chronometer.start();
      break;
    case 2:
    {
      this.owner.activity.keyboardHelper.hintText.setText("按住  说话");
      this.owner.activity.keyboardHelper.recordButton.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(2130837787));
      this.owner.activity.keyboardHelper.chronometer.stop();
      this.owner.activity.keyboardHelper.chronometer.setVisibility(8);
      // faceParser is the recorder created when the panel opened; getMp3Path returns its file
      // name, not a path.
      String mp3Name = this.owner.activity.faceParser.getMp3Path();
      this.owner.activity.keyboardHelper.dismiss();
      this.owner.activity.addImageComment(this.owner.position, mp3Name);
      break;
    }
    default:
      this.owner.activity.keyboardHelper.hintText.setText("按住  说话");
      this.owner.activity.keyboardHelper.recordButton.setBackgroundDrawable(this.owner.activity.getResources().getDrawable(2130837787));
      this.owner.activity.keyboardHelper.chronometer.stop();
      this.owner.activity.keyboardHelper.chronometer.setVisibility(8);
      break;
    }
  }
}
