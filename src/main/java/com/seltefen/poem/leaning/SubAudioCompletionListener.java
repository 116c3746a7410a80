/*
 * When the voice player finishes, tracking stops and the MediaPlayer is released. voicePlayer is
 * then set to null, so later code sees null rather than a released player.
 */
package com.seltefen.poem.leaning;

import android.media.MediaPlayer;

class SubAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    final PoemMessageActivity activity;
    
    SubAudioCompletionListener(PoemMessageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.trackingEnabled = false;
        mp.release();
        activity.voicePlayer = null;
    }
}
