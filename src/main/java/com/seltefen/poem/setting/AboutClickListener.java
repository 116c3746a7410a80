package com.seltefen.poem.setting;

import android.content.Intent;
import android.view.View;

import com.seltefen.poem3.R;

class AboutClickListener implements View.OnClickListener
{
  final SettingFragment fragment;

  AboutClickListener(SettingFragment paramSettingFragment)
  {
    this.fragment = paramSettingFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    Intent localIntent = new Intent(this.fragment.getActivity(), AboutActivity.class);
    this.fragment.startActivity(localIntent);
    this.fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
  }
}
