/*
 * Click handler that only dismisses the dialog it was given, leaving the fragment and its play
 * list untouched.
 */
package com.seltefen.poem.walkman;

import android.app.Dialog;
import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final WalkmanFragment fragment ;
	final Dialog dialog ;
	CancelClickListener(WalkmanFragment fragment,Dialog dialog){
		this.fragment = fragment ;
		this.dialog = dialog ;
	}
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}

}
