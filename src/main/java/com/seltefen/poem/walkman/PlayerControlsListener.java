/*
 * Click handler for the player's image buttons: start_stop toggles the activity's media player
 * between paused and playing and swaps the icon, while previous and next defer to the activity.
 */
package com.seltefen.poem.walkman;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.seltefen.poem3.R;

class PlayerControlsListener implements View.OnClickListener {
	final WalkmanActivity activity ;
	
	PlayerControlsListener(WalkmanActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View v) {
		// The cast requires every view using this listener to be an ImageView.
		ImageView imageView = (ImageView)v;
		switch (v.getId()) {
		case R.id.start_stop:
			// playState 0 means nothing has been played yet, so the toggle only shows a toast.
			if(activity.playState==0){
				Toast.makeText(activity, "古诗没有被播放,无法暂停", Toast.LENGTH_SHORT).show();
			}else{
				if(activity.mediaPlayer!=null&&activity.mediaPlayer.isPlaying()){
					activity.mediaPlayer.pause();
					imageView.setImageResource(R.drawable.xinshang_play);
				}else{
					activity.mediaPlayer.start();
					imageView.setImageResource(R.drawable.pause);
				}
			}
			break;
		case R.id.previous:
			activity.playPrevious();
			break;
		case R.id.next:
			activity.playNext();
			break;
		}
	}
}
