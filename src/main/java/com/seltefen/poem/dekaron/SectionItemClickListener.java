/*
 * Chooses what a tap on the poem list does. After a successful payment, any row opens its
 * exercises. Otherwise only positions 0 to 4 open; position 5 and beyond show the payment prompt
 * instead.
 */
package com.seltefen.poem.dekaron;

import android.view.View;
import android.widget.AdapterView;

import com.seltefen.poem.b.MainActivity;

class SectionItemClickListener implements AdapterView.OnItemClickListener {
	final DekaronActivity activity;

	SectionItemClickListener(DekaronActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if(MainActivity.succesPayment){
			activity.openExercises(position);
		}else{
			if(position>4){
				activity.showPaymentDialog();
			}else{
				activity.openExercises(position);
			}
		}
	}
}
