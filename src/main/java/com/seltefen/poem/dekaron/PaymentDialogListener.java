/*
 * Confirm button of DekaronActivity's payment prompt. It starts ExternalPartner with the extra
 * flug set to 1, using the same transition as opening exercises. The list activity is not
 * finished, so it stays open under the payment screen.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;
import android.content.Intent;

import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem3.R;

class PaymentDialogListener implements DialogInterface.OnClickListener {
	final DekaronActivity activity;

	PaymentDialogListener(DekaronActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent=new Intent(activity,ExternalPartner.class);
		intent.putExtra("flug",1);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.activity_back_in,R.anim.activity_back_out);
	}
}
