// Stand-in for the Adwo ad SDK's full-screen ad listener (com.sixth.adwoad.InterstitialAdListener);
// the stand-in InterstitialAd never calls it.
package com.sixth.adwoad;

public interface InterstitialAdListener {

	void onReceiveAd();

	void onLoadAdComplete();

	void onFailedToReceiveAd(ErrorCode errorCode);

	void OnShow();

	void onAdDismiss();
}
