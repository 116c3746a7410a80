/*
 * Completes loading on the handler's thread: on code 102 it builds the list, then closes the
 * progress dialog. Other codes are ignored.
 */
package com.seltefen.poem.dekaron;

import android.os.Handler;
import android.os.Message;

class PoemLoadHandler extends Handler {
	final PoemListFragment fragment;
	PoemLoadHandler(PoemListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void dispatchMessage(Message msg) {
		 if (msg.what == 102) {
			 fragment.setupList();
			 fragment.loadingDialog.dismiss();
		 }
	}
}
