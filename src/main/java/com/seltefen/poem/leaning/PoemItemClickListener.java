/*
 * Routes taps in the poem list. Once MainActivity.succesPayment is true, every row opens. Before
 * that, positions 0 to 4 open and any later position shows the payment dialog instead.
 */
package com.seltefen.poem.leaning;

import android.view.View;
import android.widget.AdapterView;

import com.seltefen.poem.b.MainActivity;

class PoemItemClickListener implements AdapterView.OnItemClickListener {
    
    final PoemLeaningFragment fragment;
    
    PoemItemClickListener(PoemLeaningFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        if (!MainActivity.succesPayment) {
            if (position > 4) {
                fragment.showPaymentDialog();
            }else {
                fragment.openPoem(position);
            }
        } else {
            fragment.openPoem(position);
        }
    }
}
