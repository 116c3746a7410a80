/*
 * Self-rescheduling task: while syncEnabled is true, it reposts itself every 100 ms and passes the
 * player's position to syncTextItem as seconds and tenths. Clearing the flag ends the loop.
 */
package com.seltefen.poem.leaning;

import android.os.Handler;

class ProgressTicker implements Runnable {

    final PoemMessageActivity activity;
    final Handler handler;
    
    ProgressTicker(PoemMessageActivity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        if (activity.syncEnabled) {
            handler.postDelayed(this, 100);
            // A position of 12345 ms gives "12" + "." + "3", that is "12.3".
            String currentTime = (activity.player.getCurrentPosition() / 1000)
                    + "." + (activity.player.getCurrentPosition() % 1000) / 100;
            activity.syncTextItem(currentTime);
        }
    }
}
