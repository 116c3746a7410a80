/*
 * Dialog button handler that closes the dialog raising the click and does nothing with the
 * activity it holds.
 */
package com.seltefen.poem.walkman;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final WalkmanActivity activity ;
	
	DismissDialogListener(WalkmanActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
