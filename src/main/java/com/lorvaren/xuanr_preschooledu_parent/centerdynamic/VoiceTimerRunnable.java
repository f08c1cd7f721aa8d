/*
 * Posted by VoiceTouchListener 300 ms after recording starts; it holds that listener.
 */
package com.lorvaren.xuanr_preschooledu_parent.centerdynamic;

class VoiceTimerRunnable implements Runnable {
	final VoiceTouchListener outer;
	
	VoiceTimerRunnable(VoiceTouchListener act){
		this.outer = act;
	}

	@Override
	public void run() {
	}
	
}
