/*
 * Dialog key listener that returns true only for KEYCODE_SEARCH, consuming that key so the dialog
 * does not act on it; every other key returns false and is handled normally.
 */
package com.seltefen.poem.dekaron;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * 拦截对话框上的搜索键
 *
 */
class SearchKeyListener implements DialogInterface.OnKeyListener {
    private final ExercisesActivity activity;

    SearchKeyListener(ExercisesActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int code, KeyEvent keys) {
        if(code == KeyEvent.KEYCODE_SEARCH)
            return true;
        else
            return false;
    }
}
