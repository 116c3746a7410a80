/*
 * TimerTask that copies the player's position into the seek bar. It skips the write while
 * seekingFlag is true, so values set elsewhere, such as the completion reset, are kept.
 */
package com.seltefen.poem.leaning;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
    
    final PoemMessageActivity activity;
    
    ProgressTimerTask(PoemMessageActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.seekingFlag == false) {
            activity.progressSeekBar.setProgress(activity.player.getCurrentPosition());
        }
    }

}
