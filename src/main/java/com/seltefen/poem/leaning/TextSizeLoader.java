/*
 * Background task that computes title, author and content text sizes, then builds and times the
 * poem's text items. It posts message 5 so PoemMessageHandler adds the items to poemLayout and
 * schedules playback.
 */
package com.seltefen.poem.leaning;

import android.os.Message;
import android.util.TypedValue;

import com.seltefen.poem3.R;

class TextSizeLoader implements Runnable {
    
    final PoemMessageActivity activity;
    
    TextSizeLoader(PoemMessageActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void run() {
        // getDimension returns pixels, which applyDimension then multiplies by the display's
        // scaledDensity; 20 px at scale 2 becomes 40, truncated to int.
        activity.titleSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                activity.getResources().getDimension(R.dimen.poem_title_size), activity.getResources().getDisplayMetrics());
        activity.authorSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                activity.getResources().getDimension(R.dimen.poem_author_size), activity.getResources().getDisplayMetrics());
        activity.contentSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                activity.getResources().getDimension(R.dimen.poem_size), activity.getResources().getDisplayMetrics());
        
        // The sizes are set before the items are built, and the message goes out only after both
        // calls return.
        activity.buildTextItems();
        activity.bindTextTimes();
        
        Message msg = new Message();
        msg.what = 5;
        activity.handler.sendMessage(msg);
    }
}
