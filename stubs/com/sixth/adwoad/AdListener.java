// Stand-in for the Adwo ad SDK's banner listener (com.sixth.adwoad.AdListener); the stand-in
// AdwoAdView never calls it.
package com.sixth.adwoad;

import android.view.View;

public interface AdListener {

	void onReceiveAd(Object ad);

	void onFailedToReceiveAd(View view, ErrorCode errorCode);

	void onPresentScreen();

	void onDismissScreen();
}
