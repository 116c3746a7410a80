package com.seltefen.poem.walkman;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DeleteResultHandler extends Handler {
	final WalkmanActivity activity ;
	
	DeleteResultHandler(WalkmanActivity activity){
		super();
		this.activity = activity ;
	}
	
	/**
	 * Only what 0 (keep the activity open) and what 1 (exit) take effect; other codes are ignored.
	 */
	@Override
	public void dispatchMessage(Message msg) {
		if(msg.what==0){
			activity.progressDialog.dismiss();
			Toast.makeText(activity, "删除失败", Toast.LENGTH_SHORT).show();
		}else if(msg.what==1){
			activity.progressDialog.dismiss();
			activity.exitActivity();
		}
	}

}
