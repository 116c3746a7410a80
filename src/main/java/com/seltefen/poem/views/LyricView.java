/*
 * Custom View that draws a fixed set of lines through LyricLayout and colors them from left to
 * right as a progress value from 0 to 1 advances. XML attributes can set the text size, both
 * colors and the starting progress. toggleAnimation runs or cancels a linear ValueAnimator over
 * progress, with this view as both of its listeners: update callbacks store the value and
 * invalidate, onDraw passes it to layout.draw, and the lifecycle callbacks keep the animating flag
 * current. onMeasure hands the measured size and the padded width to layout.measure.
 */
package com.seltefen.poem.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.seltefen.poem.R2;

import java.util.ArrayList;
import java.util.List;

/**
 * Poem Lyric View
 * 
 */
public class LyricView extends View implements Animator.AnimatorListener,
		ValueAnimator.AnimatorUpdateListener {
	
	/**
	 * TextSize
	 */
	private int textSize = spToPx(30);
	
	/**
	 * NormalColor
	 */
	private int normalColor = 0xff000000;
	
	/**
	 * HighlightColor
	 */
	private int highlightColor = 0xffff0000;
	
	/**
	 * TextWidth
	 */
	private int textWidth;
	
	/**
	 * Progress
	 */
	private float progress;
	
	/**
	 * Progress Animator
	 */
	private ValueAnimator animator;
	
	/**
	 * LyricLayout
	 */
	private LyricLayout layout;
	
	/**
	 * Text Paint
	 */
	private Paint paint;
	
	/**
	 * Animated
	 */
	private boolean animating = false;

	/**
	 * With null attributes, init skips the TypedArray, so the field defaults and a progress of 0
	 * stay in place.
	 */
	public LyricView(Context context) {
		super(context, null);
		init(context, null);
	}

	public LyricView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private void init(Context context, AttributeSet attrs) {
		if (attrs != null) {
			// Size and colors fall back to their field defaults, progress to 0.
			TypedArray array = context.obtainStyledAttributes(attrs, R2.Styleable.LyricView);
			textSize = array.getDimensionPixelSize(R2.Styleable.LyricView_text_size, textSize);
			normalColor = array.getColor(R2.Styleable.LyricView_text_origin_color, normalColor);
			highlightColor = array.getColor(R2.Styleable.LyricView_text_change_color, highlightColor);
			progress = array.getFloat(R2.Styleable.LyricView_progress, 0.0F);
			array.recycle();
		}
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(textSize);
		List<String> lines = new ArrayList<String>();
		lines.add("春晓");
		lines.add("唐·孟浩然");
		lines.add("春眠不觉晓，");
		lines.add("处处闻啼鸟。");
		lines.add("夜来风雨声，");
		lines.add("花落知多少。");
		lines.add("春眠不觉晓，");
		lines.add("处处闻啼鸟。");
		lines.add("夜来风雨声，");
		lines.add("花落知多少。");
		lines.add("春眠不觉晓，");
		lines.add("处处闻啼鸟。");
		lines.add("夜来风雨声，");
		lines.add("花落知多少。");
		lines.add("春眠不觉晓，");
		lines.add("处处闻啼鸟。");
		lines.add("夜来风雨声，");
		lines.add("花落知多少。");
		layout = new LyricLayout(lines, getResources().getDisplayMetrics());
	}

	public void toggleAnimation() {
		// The flag that the listener callbacks maintain decides between pausing and resuming.
		// Progress keeps its last animated value, so the next call resumes from that point.
		if (animating) {
			animator.cancel();
			animating = false;
		} else {
			// The duration scales with what is left of a 30-second run. From progress 0.25 it is
			// 22,500 ms, so the speed matches a full run.
			long ms = (long) (30 * 1000 * (1 - progress));
			animator = ValueAnimator.ofFloat(progress, 1).setDuration(ms);
			animator.setInterpolator(new LinearInterpolator());
			// This view handles both per-frame values and lifecycle events for the animator.
			animator.addUpdateListener(this);
			animator.addListener(this);
			animator.start();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Example: a measured width of 1080 with 40 pixels of padding on each side caps every line
		// at 1000 pixels.
		textWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		layout.measure(getMeasuredWidth(), getMeasuredHeight(), normalColor,
				highlightColor, textWidth, paint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		layout.draw(canvas, paint, progress);
	}

	/**
	 * The textSize field initializer calls this method. Instance initializers run after the
	 * superclass constructor, so getResources is already available.
	 */
	private int spToPx(float sp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
	}

	@Override
	public void onAnimationStart(Animator animation) {
		animating = true;
	}

	@Override
	public void onAnimationEnd(Animator animation) {
		animating = false;
	}

	@Override
	public void onAnimationCancel(Animator animation) {
		animating = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation) {
		animating = true;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The value runs from the starting progress up to 1. invalidate schedules onDraw, which
		// hands the value to the layout.
		progress = (Float) animation.getAnimatedValue();
		invalidate();
	}
}
