/*
 * Click handler for one row's checkbox image that flips the row's checked flag and swaps the image
 * to match.
 */
package com.seltefen.poem.walkman;

import android.view.View;
import android.widget.ImageView;

import com.seltefen.poem.model.WalkmanEditItem;
import com.seltefen.poem3.R;

class CheckBoxClickListener implements View.OnClickListener {
	final WalkmanListAdapter adapter;
	final WalkmanEditItem item;
	final int position;

	CheckBoxClickListener(WalkmanListAdapter adapter, WalkmanEditItem item,
			int position) {
		this.adapter = adapter;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		// The cast assumes the listener is attached only to an ImageView; any other view type
		// throws ClassCastException here.
		ImageView imageView = (ImageView) v;

		// The current state is read from the captured item, but the new state is written through
		// the adapter's item array at the stored position.
		if (item.isChecked()) {
			imageView.setImageResource(R.drawable.checkbox);
			adapter.itemAdapter.items[position].setChecked(false);
		} else {
			imageView.setImageResource(R.drawable.checkbox_on);
			
			adapter.itemAdapter.items[position].setChecked(true);
		}
	}
}
