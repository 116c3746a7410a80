/*
 * View click handler tied to one Dialog at construction; a click on the view dismisses that dialog
 * and changes nothing else.
 */
package com.seltefen.poem.dekaron;

import android.app.Dialog;
import android.view.View;

class DismissDialogClickListener implements View.OnClickListener {
    private final ExercisesActivity activity;
    private final Dialog dialog;

    DismissDialogClickListener(ExercisesActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
