package com.seltefen.poem.walkman;

import android.content.DialogInterface;

/**
 * Dialog button handler that tells the activity to play the current item and only then dismisses
 * the dialog.
 */
class ConfirmStopDialogListener implements DialogInterface.OnClickListener {
	final WalkmanActivity activity ;
	
	ConfirmStopDialogListener(WalkmanActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.playCurrent();
		dialog.dismiss();
	}	
}
