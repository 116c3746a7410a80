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
		// Stores the new animated value first, so that each frame is laid out at its own offset.
		layout.scrollY = (Float) valueAnimator.getAnimatedValue();
		layout.layoutLines(layout.viewWidth, layout.viewHeight, layout.normalColor, layout.highlightColor, 
				layout.maxWidth, layout.paint, layout.scrollY);
	}
}
