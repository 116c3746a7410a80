/*
 * Share callback for PoemActivity that reports success, error and cancel alike with a short toast
 * of the platform's string form. onError shows only the platform, not the throwable.
 */
package com.seltefen.poem.leaning;

import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

class ShareResultListener implements UMShareListener {
    
    final PoemActivity activity;
    
    ShareResultListener(PoemActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        Toast.makeText(activity, platform + "", Toast.LENGTH_SHORT).show();
    }
}
