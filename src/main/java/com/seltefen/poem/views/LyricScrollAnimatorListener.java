package com.seltefen.poem.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a scroll of LyricLayout: LyricScrollListener lays out each frame with the value stored by
 * the frame before, so the last value is laid out here.
 */
class LyricScrollAnimatorListener extends AnimatorListenerAdapter
{

	/** 所属的布局*/
	final LyricLayout layout;

	LyricScrollAnimatorListener(LyricLayout layout)
	{
		this.layout = layout;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		layout.layoutLines(layout.viewWidth, layout.viewHeight, layout.normalColor, layout.highlightColor,
				layout.maxWidth, layout.paint, layout.scrollY);
	}
}
