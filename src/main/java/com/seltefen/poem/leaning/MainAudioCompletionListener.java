/*
 * Resets PoemMessageActivity's playback state when a MediaPlayer finishes. Tracking and sync stop,
 * so ProgressTicker stops rescheduling itself. The restart flag is armed and both timers stop,
 * with the countdown refilled to maxTime. The play icon returns.
 */
package com.seltefen.poem.leaning;

import android.media.MediaPlayer;

import com.seltefen.poem3.R;

class MainAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final PoemMessageActivity activity;
    
    MainAudioCompletionListener(PoemMessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.trackingEnabled = false;
        activity.syncEnabled = false;

        // Set first so that ProgressTimerTask skips its progress writes and keeps this reset
        // value.
        activity.seekingFlag = true;
        activity.progressSeekBar.setProgress(5);
        activity.pausedFlag = false;
        activity.seekedFlag = false;
        activity.restartFlag = true;

        // timer
        activity.baseTime = 0;

        activity.addTimeView.stop();
        activity.reduceTimeView.stop();
        activity.reduceTimeView.setTime(activity.maxTime);

        // play & pause button
        activity.startStopBtn.setImageResource(R.drawable.xinshang_play);

    }

}
