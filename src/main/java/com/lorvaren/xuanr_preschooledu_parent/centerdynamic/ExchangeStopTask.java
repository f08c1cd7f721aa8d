/*
 * Runnable that calls ClassExchangeActivity.stopRecording, for code that schedules work as a
 * Runnable.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

class ExchangeStopTask implements Runnable
{
	final ClassExchangeActivity activity;

	ExchangeStopTask(ClassExchangeActivity classexchangeactivity)
	{
		super();
		activity = classexchangeactivity;
	}

	public void run()
    {
		activity.stopRecording();
    }
}
