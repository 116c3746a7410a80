package com.seltefen.poem.views;

import android.animation.ValueAnimator;

class LyricScrollListener implements ValueAnimator.AnimatorUpdateListener
{

	/** 所属的布局*/
	final LyricLayout layout;

	LyricScrollListener(LyricLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator valueAnimator)
	{
		// Lays out with the scrollY stored by the previous update. The new animated value set
		// below takes effect on the next frame.
		layout.layoutLines(layout.viewWidth, layout.viewHeight, layout.normalColor, layout.highlightColor, 
				layout.maxWidth, layout.paint, layout.scrollY);
		layout.scrollY = (Float) valueAnimator.getAnimatedValue();
	}
}
