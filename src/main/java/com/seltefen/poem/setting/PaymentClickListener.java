/*
 * Starts the ExternalPartner activity when SettingFragment's payment row is tapped, passing the
 * integer extra "flug" set to 2.
 */
package com.seltefen.poem.setting;

import android.content.Intent;
import android.view.View;

import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem3.R;

class PaymentClickListener implements View.OnClickListener
{
  final SettingFragment fragment;

  PaymentClickListener(SettingFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    Intent intent = new Intent(this.fragment.getActivity(), ExternalPartner.class);
    intent.putExtra("flug", 2);
    this.fragment.getActivity().startActivity(intent);
    // This is called after startActivity so the transition applies to this launch.
    this.fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
  }
}
