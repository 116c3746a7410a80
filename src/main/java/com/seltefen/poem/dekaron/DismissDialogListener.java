/*
 * Cancel button of DekaronActivity's payment prompt. It only dismisses the dialog, leaving the
 * list screen as it was.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	final DekaronActivity activity;

	DismissDialogListener(DekaronActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
