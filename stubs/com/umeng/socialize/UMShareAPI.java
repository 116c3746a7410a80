// Stand-in for the UMeng share SDK's UMShareAPI (com.umeng.socialize.UMShareAPI): no platform is
// ever started, so there is no result to take from onActivityResult.
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {

	private static final UMShareAPI instance = new UMShareAPI();

	public static UMShareAPI get(Context context) {
		return instance;
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
