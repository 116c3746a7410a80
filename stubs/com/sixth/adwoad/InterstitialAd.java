// Stand-in for the Adwo ad SDK's full-screen ad (com.sixth.adwoad.InterstitialAd): loads and shows
// nothing and calls no listener.
package com.sixth.adwoad;

import android.content.Context;

public class InterstitialAd {

	public InterstitialAd(Context context, String pid, boolean testMode, InterstitialAdListener listener) {
	}

	public void setDesireAdForm(byte adForm) {
	}

	public void setDesireAdType(byte adType) {
	}

	public void prepareAd() {
	}

	public void displayAd() {
	}

	public void dismiss() {
	}
}
