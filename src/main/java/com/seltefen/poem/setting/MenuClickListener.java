package com.seltefen.poem.setting;

import android.view.View;

class MenuClickListener implements View.OnClickListener
{
  final SettingFragment fragment;

  MenuClickListener(SettingFragment paramSettingFragment)
  {
    this.fragment = paramSettingFragment;
  }

  @Override
  public void onClick(View paramView)
  {
    this.fragment.drawerLayout.openDrawer(3);
  }
}
