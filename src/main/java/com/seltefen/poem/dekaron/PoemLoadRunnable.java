/*
 * Background half of loading: it reads the stored edition into the fragment, then posts code 102
 * so the list is built on the handler's thread.
 */
package com.seltefen.poem.dekaron;

import android.os.Message;

class PoemLoadRunnable implements Runnable {
	final PoemListFragment fragment;
	PoemLoadRunnable(PoemListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.publishType = fragment.database.getPublish();
		Message msg =new Message();
		msg.what = 102;
		fragment.handler.sendMessage(msg);
	}
}
