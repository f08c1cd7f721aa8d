/*
 * Counts down recording time on each chronometer tick. While remainingSeconds is above zero, it
 * drops by one, is copied into commentIndex, and the remaining-time text is refreshed. At zero, a
 * toast appears, the chronometer stops, recording ends, and the emoji layout and chronometer are
 * hidden.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

import android.view.View;
import android.widget.Chronometer;
import android.widget.Toast;

class RecordTickListener implements Chronometer.OnChronometerTickListener
{
	final ClassExchangeActivity activity;
	
	RecordTickListener(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void onChronometerTick(Chronometer chronometer)
    {
        if(activity.remainingSeconds <= 0L)
        {
            Toast.makeText(activity, "录音时间到", Toast.LENGTH_SHORT).show();
            activity.voicePopup.chronometer.stop();
            activity.stopRecording();
            activity.emojiLayout.setVisibility(View.GONE);
            activity.voicePopup.chronometer.setVisibility(View.GONE);
        } else
        {
        	activity.remainingSeconds -= 1L;
        	activity.commentIndex = (int)activity.remainingSeconds;
        	activity.updateRemainingText();
        }
    }
}
