/*
 * Returns the exercise screen to its idle state once playback completes. It sets playing to true
 * and restores the play and stop icons. It also cancels the timer, nulls the timer and its task,
 * zeroes the seek bar and calls onRecordStop.
 */
package com.seltefen.poem.dekaron;

import android.media.MediaPlayer;

import com.seltefen.poem3.R;

/**
 * 停止（重置）播放
 */
class StopPlaybackListener implements MediaPlayer.OnCompletionListener {
	final ExercisesActivity activity;

	StopPlaybackListener(ExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playing=true;
		activity.playing_view.setImageResource(R.drawable.btn_play);//转播放(放在播放按钮处)
		activity.stop_star.setImageResource(R.drawable.icon_stop);//转停止(放在播放按钮处)
		// mTimer has to be non-null here; otherwise cancel() throws and the seek bar and recording
		// stay as they were.
		activity.mTimer.cancel();
		activity.mTimer=null;
		activity.mTimerTask=null;
		activity.seekBar.setProgress(0);//进度条清零
		activity.onRecordStop();//停止录音
	}
}
