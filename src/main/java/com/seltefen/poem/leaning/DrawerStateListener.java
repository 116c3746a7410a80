/*
 * Logs drawer events for PoemActivity under the "drawer" tag. State changes and slide offsets are
 * logged as their numbers, opening as a fixed message and closing as an empty one. No UI state is
 * changed.
 */
package com.seltefen.poem.leaning;

import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.View;

class DrawerStateListener implements DrawerLayout.DrawerListener {
    
    final PoemActivity activity;
    
    DrawerStateListener(PoemActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onDrawerStateChanged(int newState) {
        Log.i("drawer", newState + "");
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        Log.i("drawer", slideOffset + "");
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        Log.i("drawer", "抽屉被完全打开了！");
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        Log.i("drawer", "");

    }

}
