/*
 * Item click handler for the walkman activity that takes no action on a tap; the activity
 * reference is only stored.
 */
package com.seltefen.poem.walkman;

import android.view.View;
import android.widget.AdapterView;

class WalkmanItemClickListener implements AdapterView.OnItemClickListener {
	final WalkmanActivity activity ;
	
	WalkmanItemClickListener(WalkmanActivity activity){
		this.activity = activity ;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

}
