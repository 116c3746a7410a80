/*
 * Deletes the package with the activity's clickId through its database helper, then posts what 1
 * to the activity's handler when the call returns exactly 1, and what 0 for any other count.
 */
package com.seltefen.poem.walkman;

import android.os.Message;

class DeletePackageTask implements Runnable {
	final WalkmanActivity activity ;
	
	DeletePackageTask(WalkmanActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void run() {
		Message msg = new Message();
		int deleteFlag=activity.dbHelper.deleteWalkmanPackage(activity.clickId);
		if(deleteFlag == 1){
			msg.what=1;
		}else{
			msg.what=0;
		}
		activity.handler.sendMessage(msg);
	}

}
