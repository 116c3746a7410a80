/*
 * Dialog button handler that closes the dialog it was clicked in and does nothing more.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;

class PoemListDismissDialogListener implements DialogInterface.OnClickListener {
	final PoemListFragment fragment;
	PoemListDismissDialogListener(PoemListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
