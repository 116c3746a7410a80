/*
 * Array adapter for poem list items that also keeps its backing array in poems, so callers can
 * index rows directly.
 */
package com.seltefen.poem.dekaron;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.seltefen.poem.model.PoemListItem;

public class PoemArrayAdapter extends ArrayAdapter<PoemListItem> {
	PoemListItem[] poems;
	public PoemArrayAdapter(Context context, int textViewResourceId,PoemListItem[] objects) {
		super(context, textViewResourceId, objects);
		this.poems = objects;
	}
}
