/*
 * Routes a tapped row to the fragment. Until MainActivity.succesPayment is set, only positions 0
 * to 4 open a poem; a later row shows the payment dialog instead.
 */
package com.seltefen.poem.dekaron;

import android.view.View;
import android.widget.AdapterView;

import com.seltefen.poem.b.MainActivity;

class PoemItemClickListener implements AdapterView.OnItemClickListener {
	final PoemListFragment fragment;
	PoemItemClickListener(PoemListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (!MainActivity.succesPayment) {
			if (position>4){
				fragment.showPaymentDialog();
			}else{
				fragment.openPoem(position);
			}
		}else {
			fragment.openPoem(position);
		}
	}
}
