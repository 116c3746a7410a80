/*
 * Finishes the load started by PublishLoader: message 102 fills the list and then closes the
 * progress dialog. Because dispatchMessage is overridden, other messages and posted Runnables are
 * ignored.
 */
package com.seltefen.poem.dekaron;

import android.os.Handler;
import android.os.Message;

class DekaronHandler extends Handler{
	final DekaronActivity activity;

	DekaronHandler(DekaronActivity activity) {
		this.activity = activity;
	}

	@Override
	public void dispatchMessage(Message msg){
		if(msg.what==102){
			activity.reloadData();
			activity.progressDialog.dismiss();
		}
	}
}
