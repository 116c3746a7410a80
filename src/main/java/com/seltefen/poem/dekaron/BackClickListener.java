/*
 * Dialog button handler that forwards any click to the activity's back() method, whichever dialog
 * or button raised it.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;

class BackClickListener implements DialogInterface.OnClickListener {
    private final ExercisesActivity activity;

    BackClickListener(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.back();
    }
}
