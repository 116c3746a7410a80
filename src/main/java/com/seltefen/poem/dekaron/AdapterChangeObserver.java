/*
 * Recounts the wrapped section adapter's sections whenever the observed rows change or are
 * invalidated, so titles, counts and indexer follow the data.
 */
package com.seltefen.poem.dekaron;

import android.database.DataSetObserver;

class AdapterChangeObserver extends DataSetObserver {
	
	final PoemSectionAdapter dekaronAdapter;
	
	AdapterChangeObserver(PoemSectionAdapter adapter) {
		this.dekaronAdapter = adapter;
	}
	
	@Override
	public void onChanged() {
		super.onChanged();
		this.dekaronAdapter.countSections();
	}
	
	@Override
	public void onInvalidated() {
		super.onInvalidated();
		this.dekaronAdapter.countSections();
	}
	
	

}
