/*
 * SettingFragment attaches this click handler to its about-us row; it opens AboutActivity from the
 * fragment's host activity with the activity_back_in/activity_back_out transition.
 */
package com.seltefen.poem.setting;

import android.content.Intent;
import android.view.View;

import com.seltefen.poem3.R;

class AboutClickListener implements View.OnClickListener
{
  final SettingFragment fragment;

  AboutClickListener(SettingFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.fragment.startActivity(new Intent(this.fragment.getActivity(), AboutActivity.class));
    this.fragment.getActivity().overridePendingTransition(R.anim.activity_back_in, R.anim.activity_back_out);
  }
}
