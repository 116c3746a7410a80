package com.seltefen.poem.leaning;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;

class ShareResultListener implements UMShareListener {
    
    final PoemActivity activity;
    
    ShareResultListener(PoemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(com.umeng.socialize.c.c platform) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(com.umeng.socialize.c.c platform, Throwable t) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(com.umeng.socialize.c.c platform) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
    }
}
