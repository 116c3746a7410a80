/*
 * Timer task that copies the player's current position to the seek bar on each tick, except while
 * isChanging is set.
 */
package com.seltefen.poem.dekaron;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	
	final ExercisesActivity activity;
	
	ProgressTimerTask(ExercisesActivity activity) {
        super();
        this.activity = activity;
	}

    @Override
	public void run() {
    	  
		if (!activity.isChanging) {
				activity.seekBar.setProgress(activity.mPlayer.getCurrentPosition());
		}
	}

}
