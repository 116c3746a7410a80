/*
 * Forwards both data-set notifications, change and invalidation, to the wrapped WalkmanListAdapter
 * by calling its refresh method.
 */
package com.seltefen.poem.walkman;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver{
	final WalkmanListAdapter adapter;
	
	AdapterObserver(WalkmanListAdapter adapter){
		this.adapter = adapter;
	}
	
	@Override
	public void onChanged() {
		super.onChanged();
		adapter.refresh();
	}
	
	@Override
	public void onInvalidated() {
		super.onInvalidated();
		adapter.refresh();
	}

}
