/*
 * Touch handler for the player popup that dismisses it when a finger lifts above the top edge of
 * its player_main view.
 */
package com.seltefen.poem.walkman;

import android.view.MotionEvent;
import android.view.View;

import com.seltefen.poem3.R;

class OutsideTouchListener implements View.OnTouchListener {
	final PlayerPopupWindow dialog ;
	
	OutsideTouchListener (PlayerPopupWindow dialog ) {
		this.dialog = dialog ;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int top = dialog.contentView.findViewById(R.id.player_main).getTop();
		int y=(int) event.getY();
		if(event.getAction()==MotionEvent.ACTION_UP){
			// Example: with top 300, lifting at y 120 dismisses the popup, while lifting at y 450
			// keeps it open.
			if(y<top){
				dialog.dismiss();
			}
		}
		// Returning true consumes every touch, so the view's own touch handling never runs.
		return true;
	}
}
