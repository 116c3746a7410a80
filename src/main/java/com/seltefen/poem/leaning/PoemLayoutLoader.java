/*
 * Background task that builds and times the gendu items. It then posts message 6, so
 * PoemMessageHandler fills the layout and starts gendu audio on the handler's thread.
 */
package com.seltefen.poem.leaning;

import android.os.Message;

class PoemLayoutLoader implements Runnable {
    
    final PoemMessageActivity activity;
    
    PoemLayoutLoader(PoemMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        activity.buildGenduItems();
        activity.bindGenduTimes();
        
        Message msg = new Message();
        msg.what = 6;
        activity.handler.sendMessage(msg);
        
    }

}
