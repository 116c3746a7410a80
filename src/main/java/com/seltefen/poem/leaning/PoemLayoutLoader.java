package com.seltefen.poem.leaning;

import android.os.Message;

class PoemLayoutLoader implements Runnable {
    
    final PoemMessageActivity activity;
    
    PoemLayoutLoader(PoemMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.buildGeduItems();
        activity.bindGeduTimes();
        
        Message msg = new Message();
        msg.what = 6;
        activity.handler.sendMessage(msg);
        
    }

}
