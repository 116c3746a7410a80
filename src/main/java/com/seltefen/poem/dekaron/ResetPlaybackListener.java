/*
 * Resets the exercise screen's player when a track finishes. playing becomes true, the play and
 * stop buttons show their idle images, the timer and its task are dropped, the seek bar goes to 0,
 * and recording stops.
 */
package com.seltefen.poem.dekaron;

import android.media.MediaPlayer;

import com.seltefen.poem3.R;

class ResetPlaybackListener implements MediaPlayer.OnCompletionListener {
	final ExercisesActivity activity;

	ResetPlaybackListener(ExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		activity.playing=true;
		activity.playing_view.setImageResource(R.drawable.btn_play);//转播放(放在播放按钮处)
		activity.stop_star.setImageResource(R.drawable.icon_stop);//转停止(放在播放按钮处)
		// This step needs a running mTimer; if no timer was started, cancel() throws and the later
		// resets never run.
		activity.mTimer.cancel();
		activity.mTimer=null;
		activity.mTimerTask=null;
		activity.seekBar.setProgress(0);//进度条清零
		activity.onRecordStop();//停止录音
	}
}
