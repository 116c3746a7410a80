/*
 * Dispatches numbered messages for PoemMessageActivity's reading and gendu flow, running each step
 * on the handler's looper. TextSizeLoader posts 5 and PoemLayoutLoader posts 6 once their items
 * are built. Message 5 fills poemLayout and schedules playback, and 6 fills genduLayout and starts
 * gendu audio. For a gendu line, MESSAGE_WAIT_END starts recording and the line's track animation,
 * and MESSAGE_RECORDE_END stops recording and plays it back. Message 4, posted by
 * SegmentCompletionListener, moves curIndex to the next line. Message 8 pauses the player and the
 * timers.
 */
package com.seltefen.poem.leaning;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import com.seltefen.poem.d.ViewState;
import com.seltefen.poem3.R;

class PoemMessageHandler extends Handler {
    
    final PoemMessageActivity activity;
    
    PoemMessageHandler(PoemMessageActivity activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void dispatchMessage(Message msg) {
        if(msg.what == PoemMessageActivity.MESSAGE_PLAY_POEM) {
            // The sound name is "p" + poem id + ".mp3", so id 12 gives p12.mp3; the loading dialog
            // closes after playback is requested.
            activity.playPoemSound("p" + activity.poemMessage.getPoemId() + ".mp3");
            activity.progressDialog.dismiss();
        }else if(msg.what == PoemMessageActivity.MESSAGE_WAIT_END) {
            // Skipped once leavingFlag is set, so no recording or animation starts after the user
            // leaves.
            if(!activity.leavingFlag) {
                activity.startRecording();

                activity.geduItems.get(activity.curIndex).getIcon().setImageResource(R.drawable.gendu_animation);
                // getDuration is scaled by 1000 before setCostTime, so a duration of 2.5 becomes
                // 2500.
                activity.geduItems.get(activity.curIndex).getTrackView().setCostTime(activity.geduItems.get(activity.curIndex).getDuration() * 1000.0F);
                activity.geduItems.get(activity.curIndex).getTrackView().startAnimation();
            }
        }else if(msg.what == PoemMessageActivity.MESSAGE_RECORDE_END) {
            // Recording stops even when leavingFlag is set; only the animation and playback that
            // follow are skipped.
            activity.stopRecording();

            if(!activity.leavingFlag) {
                Log.d("test", "msg.what == 3");

                activity.geduItems.get(activity.curIndex).getIcon().setImageResource(R.drawable.gendu_animation);
                // The icon's drawable is cast to AnimationDrawable, so gendu_animation must be an
                // animation-list resource; message 4 later stops the kept reference.
                activity.animDrawable = (AnimationDrawable) activity.geduItems.get(activity.curIndex).getIcon().getDrawable();
                activity.animDrawable.start();

                // The matching text line's track animates over the gendu item's duration, on the
                // same ×1000 scale.
                activity.textItems.get(activity.curIndex).getTrackView().setCostTime(activity.geduItems.get(activity.curIndex).getDuration() * 1000.0F);
                activity.textItems.get(activity.curIndex).getTrackView().startAnimation();
                activity.playRecording();
            }
        }else if(msg.what == 4) {
            // Runs even when leaving. animDrawable must already have been set by the record-end
            // branch; the icon is cleared and curIndex steps to the next line.
            activity.animDrawable.stop();
            activity.geduItems.get(activity.curIndex).getIcon().setImageResource(0);
            activity.curIndex ++;

            if(!activity.leavingFlag) {
                Log.d("test", "msg.what == 4");
                // Message 7 sets audioPaused, which stops the chain here until playGenduSound is
                // called from elsewhere.
                if(activity.audioPaused == false) {
                    activity.playGenduSound();
                }
            }
        }else if(msg.what == 5) {
            // 原诗
            if(activity.poemLayout != null && activity.poemLayout.getChildCount() > 0){
                activity.poemLayout.removeAllViews();
            }

            // Earlier children are removed first, so a repeated message 5 re-adds the text items
            // in list order without duplicates.
            for(ViewState vs : activity.textItems){
                activity.poemLayout.addView(vs.getTrackView());
            }

            activity.postDelayedPlay();

        }else if(msg.what == 6) {
            // 歌词
            activity.progressDialog.dismiss();
            // Old rows are cleared after the dialog closes, so rebuilding does not duplicate gendu
            // rows.
            if(activity.genduLayout.getChildCount() > 0){
                activity.genduLayout.removeAllViews();
            }
            for(ViewState vs : activity.geduItems){
                activity.genduLayout.addView(vs.getContainer());
            }
            activity.playGenduSound();

        }else if(msg.what == 7 && !activity.leavingFlag) {
            // Message 7 is ignored while leaving; otherwise it marks audio as paused, which blocks
            // the next playGenduSound in message 4.
            activity.audioPaused = true;
            activity.showWaitingAnimation();

        }else if(msg.what == 8) {
            Log.d("test", "msg.what == 8");

            // timer
            activity.seekingFlag = true;
            activity.addTimeView.stop();
            // seekingFlag is set above, so ProgressTimerTask stops moving the bar. basePosition is
            // now minus the seek bar progress: a clock of 100000 with progress 4000 gives 96000,
            // so the count-up view reads 4 s when restarted.
            activity.baseTime = SystemClock.elapsedRealtime();
            activity.basePosition = activity.baseTime - activity.progressSeekBar.getProgress();
            activity.addTimeView.setBase(activity.basePosition);

            // play & pause button
            activity.startStopBtn.setImageResource(R.drawable.xinshang_play);

            // countdown timer
            activity.reduceTimeView.stop();

            // Without a player the pause is skipped, while the UI is still reset.
            if (activity.player != null) {
                activity.player.pause();
            }
        }else if(msg.what == 401) {
            // 401 adds the ad view; any other code has no effect.
            activity.addAdView();
        }
    }
}
