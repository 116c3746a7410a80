/*
 * Worker-thread task that queries the poems for the fragment's current publishType and rebuilds
 * poemIds. It then posts message 101 so PoemLoadHandler builds the list.
 */
package com.seltefen.poem.leaning;

import android.os.Message;

import com.seltefen.poem.model.PoemListItem;

import java.util.ArrayList;

class PoemLoader implements Runnable {
    
    final PoemLeaningFragment fragment;
    
    PoemLoader(PoemLeaningFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        fragment.poems = fragment.dbHelper.getAllData(fragment.publishType);
        if (fragment.poemIds != null) {
            fragment.poemIds = null;
        }
        fragment.poemIds = new ArrayList<String>();
        // Ids are added in array order, so poemIds.get(i) matches poems[i].
        for (PoemListItem poem : fragment.poems) {
            fragment.poemIds.add(poem.getPoemId());
        }

        // poems loaded
        Message msg = new Message();
        msg.what = 101;
        fragment.uiHandler.sendMessage(msg);
    }

}
