/*
 * Completion callback that only posts message 4 to the activity's handler. The index change and
 * the next gendu sound therefore happen on the handler's thread, not inside the player callback.
 */
package com.seltefen.poem.leaning;

import android.media.MediaPlayer;
import android.os.Message;

class SegmentCompletionListener implements MediaPlayer.OnCompletionListener {
    
    final PoemMessageActivity activity;
    
    SegmentCompletionListener(PoemMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        Message msg = new Message();
        msg.what = 4;
        activity.handler.sendMessage(msg);
    }

}
