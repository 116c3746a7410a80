/*
 * Dialog button handler that closes the owning activity by calling finish(), the same action
 * ExitClickListener performs.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;

class FinishClickListener implements DialogInterface.OnClickListener {
    private final ExercisesActivity activity;

    FinishClickListener(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        activity.finish();
    }
}
