/*
 * Confirm-button handler for the payment dialog. It opens ExternalPartner from the fragment's
 * activity with flug 1 and plays the same slide transition that openPoem uses.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem3.R;

class PoemListPaymentDialogListener implements DialogInterface.OnClickListener {
	final PoemListFragment fragment;
	PoemListPaymentDialogListener(PoemListFragment fragment){
		this.fragment = fragment;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(fragment.getActivity(),ExternalPartner.class);	
		intent.putExtra("flug", 1);
		fragment.getActivity().startActivity(intent);	
		fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
	}
}
