/*
 * Dialog button handler that finishes the owning activity when clicked, whichever button or dialog
 * triggered it.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
    private final ExercisesActivity activity;

    ExitClickListener(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
