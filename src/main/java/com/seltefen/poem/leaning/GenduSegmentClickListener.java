/*
 * Handles a click on a follow-read row. It clears every row's icon, finds the row whose position
 * equals the clicked view's id, and replays the voice from that row's start time with the
 * follow-read animation.
 */
package com.seltefen.poem.leaning;

import android.view.View;

import com.seltefen.poem.d.ViewState;

class GenduSegmentClickListener implements View.OnClickListener {
    
    final PoemMessageActivity activity;
    
    GenduSegmentClickListener(PoemMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        for(ViewState vs : activity.geduItems) {
            vs.getIcon().setImageResource(0);
        }
        for (int i = 0; i < activity.geduItems.size(); i ++) {
            if(v.getId() == activity.geduItems.get(i).getPosition()) {
                activity.playMode = 1;

                activity.stopAllAudio();

                // index counts from 1, so row 3 maps to curIndex 2.
                activity.curIndex = activity.geduItems.get(i).getIndex() - 1;

                if(activity.selectedTrack == null) {
                    activity.selectedTrack = activity.geduItems.get(activity.curIndex).getTrackView();
                }else {
                    // The previously selected track is reset before the new one replaces it.
                    activity.selectedTrack.reset();
                    activity.selectedTrack = activity.geduItems.get(activity.curIndex).getTrackView();
                }

                if(activity.voicePlayer == null) {
                    activity.voicePlayer = activity.util.Play(activity, "p" + activity.poemMessage.getPoemId() + ".mp3");
                    // util.Play starts playback at once, so the player is paused until the seek
                    // below.
                    activity.voicePlayer.pause();
                }
                // Seconds to milliseconds: a start time of 3.5 seeks to 3500.
                activity.voicePlayer.seekTo((int)(1000 * activity.geduItems.get(i).getStartTime()));

                activity.voicePlayer.start();
                activity.audioPaused = true;

                activity.playGenduAnimation();
            }
        }
    }
}
