/*
 * Runs on the thread that showLoading starts. It reads the stored publish id into publishId, then
 * posts message 102 so DekaronHandler reloads the list on the handler's thread.
 */
package com.seltefen.poem.dekaron;

import android.os.Message;

class PublishLoader implements Runnable {
	final DekaronActivity activity;

	PublishLoader(DekaronActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.publishId=activity.dbHelper.getPublish();
		Message msg=new Message();
		msg.what=102;
		activity.handler.sendMessage(msg);
	}
}
