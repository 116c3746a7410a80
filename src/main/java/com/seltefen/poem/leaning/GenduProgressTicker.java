/*
 * Polls the voice player every 100 ms while trackingEnabled holds and passes its time to
 * syncGenduItem; clearing the flag ends the chain after the current run.
 */
package com.seltefen.poem.leaning;

import android.os.Handler;

class GenduProgressTicker implements Runnable {


    final PoemMessageActivity activity;
    final Handler handler;
    
    GenduProgressTicker(PoemMessageActivity activity, Handler handler) {
        super();
        this.activity = activity;
        this.handler = handler;
    }
    
    @Override
    public void run() {
        if (activity.trackingEnabled) {
            handler.postDelayed(this, 100);

            // Whole seconds, a dot, then tenths: 12345 ms gives "12" + "." + 3 = "12.3".
            String currentTime = (activity.voicePlayer.getCurrentPosition() / 1000)
                    + "." + (activity.voicePlayer.getCurrentPosition() % 1000) / 100;

            activity.syncGenduItem(currentTime);
        }
    }
}
