// Stand-in for the Adwo ad SDK's banner view (com.sixth.adwoad.AdwoAdView): a plain, empty View
// that loads and shows no ad and calls no listener.
package com.sixth.adwoad;

import android.content.Context;
import android.view.View;

public class AdwoAdView extends View {

	public AdwoAdView(Context context, String pid, boolean testMode, int refreshInterval) {
		super(context);
	}

	public void setListener(AdListener listener) {
	}

	// No ad is shown, so the view takes no room.
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}
}
