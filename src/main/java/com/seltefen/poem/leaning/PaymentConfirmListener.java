/*
 * Positive-button handler for PoemLeaningFragment's payment dialog. It starts the ExternalPartner
 * activity with the integer extra "flug" set to 1, using the same slide animations as opening a
 * poem.
 */
package com.seltefen.poem.leaning;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem3.R;

class PaymentConfirmListener implements DialogInterface.OnClickListener {
    
    final PoemLeaningFragment fragment;
    
    PaymentConfirmListener(PoemLeaningFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(fragment.getActivity(), ExternalPartner.class);
        intent.putExtra("flug", 1);
        fragment.startActivity(intent);
        fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
    }

}
