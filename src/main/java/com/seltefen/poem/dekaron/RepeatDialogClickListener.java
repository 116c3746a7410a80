/*
 * View click handler for one dialog: it sets the activity's repeat field to 0, calls onRecord with
 * the current recording value, and then dismisses the dialog.
 */
package com.seltefen.poem.dekaron;

import android.app.Dialog;
import android.view.View;

/**
*点击录音监听器
*/
class RepeatDialogClickListener implements View.OnClickListener {
    private final ExercisesActivity activity;

    private final Dialog dialog;

    RepeatDialogClickListener(ExercisesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        activity.repeat = 0;
        activity.onRecord(activity.recording);
        dialog.dismiss();
    }
}
