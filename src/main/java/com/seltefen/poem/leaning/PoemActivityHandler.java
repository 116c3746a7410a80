package com.seltefen.poem.leaning;

import android.os.Handler;
import android.os.Message;

class PoemActivityHandler extends Handler {
    
    final PoemActivity activity;
    
    PoemActivityHandler(PoemActivity activity) {
        super();
        this.activity = activity;
    }
    @Override
    public void handleMessage(Message msg) {
        PoemActivity.backPressed = false;
    }

}
