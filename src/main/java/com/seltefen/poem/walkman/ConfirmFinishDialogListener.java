/*
 * Dialog button handler that closes the dialog first and then asks the activity to run in the
 * background.
 */
package com.seltefen.poem.walkman;

import android.content.DialogInterface;

class ConfirmFinishDialogListener implements DialogInterface.OnClickListener {
	final WalkmanActivity activity ;
	
	ConfirmFinishDialogListener(WalkmanActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		activity.runInBackground();	
	}

}
