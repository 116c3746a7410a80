/*
 * MediaPlayer completion listener that does nothing when playback ends. The exercise screen's
 * playing flag, buttons, timer and seek bar are left unchanged.
 */
package com.seltefen.poem.dekaron;

import android.media.MediaPlayer;

class NoOpCompletionListener implements MediaPlayer.OnCompletionListener {
	final ExercisesActivity activity;

	NoOpCompletionListener(ExercisesActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// 播放完成时不做处理
	}
}
