/*
 * Receives message 101 from PoemLoader and, on the looper it was created on, builds the list with
 * setupList and then dismisses the loading dialog; other codes are ignored.
 */
package com.seltefen.poem.leaning;

import android.os.Handler;
import android.os.Message;

class PoemLoadHandler extends Handler {
    
    final PoemLeaningFragment fragment;
    
    PoemLoadHandler(PoemLeaningFragment fragment) {
        super();
        this.fragment = fragment;
    }
    @Override
    public void dispatchMessage(Message msg) {
        // poems loaded
        if(msg.what == 101) {
            fragment.setupList();
            fragment.loadingDialog.dismiss();
        }
    }
}
