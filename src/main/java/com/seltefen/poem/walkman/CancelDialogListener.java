/*
 * Dialog button handler that dismisses the dialog raising the click, whatever button index it
 * reports.
 */
package com.seltefen.poem.walkman;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
	final WalkmanActivity activity ;
	
	CancelDialogListener(WalkmanActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
