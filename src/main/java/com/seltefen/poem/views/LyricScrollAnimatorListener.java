package com.seltefen.poem.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Ends a scroll of LyricLayout: lays it out once more at the last value LyricScrollListener
 * stored.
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
