/*
 * Reads the recorder's amplitude, passes it to updateVolumeIcon, then posts playRunnable to run
 * after 300 ms. When playRunnable is this task, the icon keeps updating about three times a
 * second.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

class ProgressUpdateTask implements Runnable
{
	final ClassExchangeActivity activity;

	ProgressUpdateTask(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void run()
    {
        double amplitude = activity.recorder.getAmplitude();
        activity.updateVolumeIcon(amplitude);
        activity.handler.postDelayed(activity.playRunnable, 300L);
    }
}
