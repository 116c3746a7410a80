/*
 * Opens the left drawer of SettingFragment's drawerLayout, which is set in onViewCreated before
 * this listener is attached.
 */
package com.seltefen.poem.setting;

import android.view.Gravity;
import android.view.View;

class MenuClickListener implements View.OnClickListener
{
  final SettingFragment fragment;

  MenuClickListener(SettingFragment fragment)
  {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v)
  {
    this.fragment.drawerLayout.openDrawer(Gravity.LEFT);
  }
}
