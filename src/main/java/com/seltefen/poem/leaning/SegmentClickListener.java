/*
 * Jumps playback to a tapped poem line. The clicked view's id is matched against each text item's
 * position. On a match, the previous line's animation is reset and all audio stops, and curIndex
 * and selectedTrack move to that line. The player then seeks to 300 ms before the line's start and
 * resumes, and both timers and the line highlight restart from that point.
 */
package com.seltefen.poem.leaning;

import android.os.SystemClock;
import android.util.Log;
import android.view.View;

import com.seltefen.poem3.R;

class SegmentClickListener implements View.OnClickListener {
    
    final PoemMessageActivity activity;

    SegmentClickListener(PoemMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        for (int i = 0; i < activity.textItems.size(); i ++) {
            // The view id is compared with getPosition, so a line's view id must equal its item's
            // position for the tap to act.
            if(v.getId() == activity.textItems.get(i).getPosition()) {
                activity.playMode = 0;
                if(activity.curIndex != 0){
                    // Only the item before curIndex is checked; when curIndex is 0 there is none
                    // and the check is skipped.
                    if(activity.textItems.get(activity.curIndex - 1).getTrackView().isAnimating()) {
                        activity.textItems.get(activity.curIndex - 1).getTrackView().reset();
                    }
                }

                activity.stopAllAudio();
                // curIndex takes getIndex, while the list is read at getIndex() − 1, so index 3
                // selects textItems.get(2).
                activity.curIndex = activity.textItems.get(i).getIndex();
                if(activity.selectedTrack == null) {
                    activity.selectedTrack = activity.textItems.get(activity.textItems.get(i).getIndex() - 1).getTrackView();
                }else {
                    activity.selectedTrack.reset();
                    activity.selectedTrack = activity.textItems.get(activity.textItems.get(i).getIndex() - 1).getTrackView();
                }
                Log.d("test", activity.textItems.get(activity.textItems.get(i).getIndex() - 1).getText());

                // Start time is in seconds: a line at 2.5 s seeks to 2500 − 300 = 2200 ms,
                // slightly before the line.
                activity.player.seekTo((int)(1000 * activity.textItems.get(i).getStartTime() - 300));

                // Cleared so that ProgressTimerTask resumes updating the bar.
                activity.seekingFlag = false;
                activity.player.start();
                activity.startStopBtn.setImageResource(R.drawable.pause);
                activity.progressSeekBar.setProgress(activity.player.getCurrentPosition());
                activity.startTimer();

                activity.restartFlag = false;

                // timer
                activity.addTimeView.stop();
                // The base moves back by the same 2200 ms offset, so the count-up view starts at
                // the seek position.
                activity.addTimeView.setBase(SystemClock.elapsedRealtime() - (long)(1000 * activity.textItems.get(i).getStartTime() - 300));
                activity.addTimeView.start();

                activity.reduceTimeView.stop();
                // The cast applies before the division, so an offset of 2200 becomes 2 and a
                // maxTime of 60 gives 58.
                activity.reduceTimeView.setTime((activity.maxTime - (long)(1000 * activity.textItems.get(i).getStartTime() - 300) / 1000));
                activity.reduceTimeView.start();

                // sentence highlight
                activity.playItemAt(activity.textItems.get(i).getEndTime(), activity.textItems.get(i).getIndex() - 1);
            }
        }
    }
}
