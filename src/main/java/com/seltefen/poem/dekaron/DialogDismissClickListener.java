/*
 * Dialog button handler that only dismisses the dialog whose button was pressed, leaving the
 * activity and its state untouched.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;

class DialogDismissClickListener implements DialogInterface.OnClickListener {

    private final ExercisesActivity activity;

    DialogDismissClickListener(ExercisesActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
        };

}
