/*
 * Negative-button handler for the payment dialog built in PoemLeaningFragment; it only dismisses
 * the dialog and leaves the list unchanged.
 */
package com.seltefen.poem.leaning;

import android.content.DialogInterface;

class PaymentCancelListener implements DialogInterface.OnClickListener {
    
    final PoemLeaningFragment fragment;
    
    PaymentCancelListener(PoemLeaningFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
