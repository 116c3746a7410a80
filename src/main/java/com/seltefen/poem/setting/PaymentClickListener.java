package com.seltefen.poem.setting;

import android.content.Intent;
import android.view.View;

import com.seltefen.poem.payment.ExternalPartner;
import com.seltefen.poem3.R;

class PaymentClickListener implements View.OnClickListener
{
  final SettingFragment fragment;

  PaymentClickListener(SettingFragment paramSettingFragment)
  {
    this.fragment = paramSettingFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.getActivity(), ExternalPartner.class);
    localIntent.putExtra("flug", 2);
    this.fragment.getActivity().startActivity(localIntent);
    this.fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
  }
}
