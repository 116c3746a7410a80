/*
 * Custom text view that draws one string centred in its content width and recolours it by
 * clipping. onDraw paints the part left of a split point in originColor and the part right of it
 * in changeColor, and the split point moves as progress goes from 0 to 1. Progress is driven by a
 * linear ValueAnimator created in toggleAnimation, startAnimation or restartAnimation; its update
 * callback writes progress and invalidates, while the lifecycle callbacks keep running in step
 * with the animator. textWidth and textBound come from the paint and text in the constructors,
 * textX from onMeasure, and all three are reused on every draw.
 */
package com.seltefen.poem.leaning;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

/**
 * 学习模块文本组件。
 *
 */
@SuppressWarnings("UnusedDeclaration")
public class ColorTrackView extends TextView implements Animator.AnimatorListener, ValueAnimator.AnimatorUpdateListener {
	private String text = "春眠不觉晓";    //待变色的文本
	private int originColor = 0xFF010101;//原始颜色
	private int changeColor = 0xFF3D94CA;  //变化后的颜色
	/**
	 * Pixel size that reaches the paint only in the four-argument constructor.
	 */
	private int textSize;
	private Paint paint;
	private int measuredWidth;     //自定义控件的大小
	/**
	 * Glyph bounds of text; their height sizes the view when it wraps content and places the
	 * baseline in drawClipped.
	 */
	private Rect textBound = new Rect();
	private float progress = 0;    //变色进度
	private boolean running = false;//动画是否正在运行
	/**
	 * True only after toggleAnimation or startAnimation has stopped a running animation; every
	 * other start path and reset clear it.
	 */
	private boolean isCancel = false;//是否取消动画
	private int textWidth;         //文本宽度
	/**
	 * Left x at which the whole string is drawn, recomputed in each onMeasure.
	 */
	private int textX;
	/**
	 * Duration of a full 0-to-1 run in milliseconds, since it feeds ValueAnimator.setDuration; a
	 * resumed run gets only the unfinished share.
	 */
	private float costTime;        //动画时间
	/**
	 * Replaced by a new ValueAnimator on each start and null until the first one; cancel is only
	 * reached behind running, which becomes true only through this animator's callbacks.
	 */
	private ValueAnimator animator;//控制动画的实例

	public ColorTrackView(Context context) {
		this(context, null);
	}
	public ColorTrackView(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Without a paint of its own, the view draws its text with the TextView's paint.
		paint = getPaint();
		textWidth = (int) paint.measureText(this.text);
		paint.getTextBounds(this.text, 0, this.text.length(), textBound);
	}
	/**
	 * @param text    要改变颜色的文本
	 * @param size    文本大小
	 * @param p       绘图工具
	 * @param paintMode 绘图形式
	 */
	public ColorTrackView(Context context,String text,int size,Paint p,int paintMode) {
		super(context, null);
		textSize = size;
		this.text = text;
		// Mode 1 builds a separate anti-aliased paint with the kaiti font from assets; any other
		// mode draws with the caller's paint, which this view then changes: its text size here and
		// its colour on every draw.
		if(paintMode==1){
			paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(Color.parseColor("#010101"));
			paint.setTypeface(Typeface.createFromAsset(getContext().getAssets(),"font/kaiti.ttf"));
		}else
			paint = p;

		paint.setTextSize(textSize);
		textWidth = (int) paint.measureText(this.text);
		paint.getTextBounds(this.text, 0, this.text.length(), textBound);  //获得文本尺寸
	}

	public void setText_size(float s) {
		// Converts sp to pixels with the display metrics, e.g. 20 sp at a scaled density of 2
		// gives 40 px; the value is only stored.
		textSize = spToPx(s);
	}
	public void setCostTime(float costTime) {
		this.costTime = costTime;
	}

	public void toggleAnimation(){
		if(running){
			isCancel = true;
			animator.cancel();
			running = false;
		}else {
			isCancel = false;
			// A finished run at progress 1 starts over from 0 instead of getting a zero-length
			// animation.
			if(progress==1)
				progress = 0;
			// Duration covers only the remaining share: costTime 4000 and progress 0.25 give a
			// 3000 ms run from 0.25 to 1, so a paused run resumes where it stopped.
			animator = ValueAnimator.ofFloat(progress,1.0f).setDuration((long) (costTime*(1.0f-progress)));
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(this);
			animator.addListener(this);
			animator.start();
		}
	}

	public void startAnimation(){
		// Cancelled only when this call stops a running animation, as in toggleAnimation.
		isCancel = running;
		if(running){
			animator.cancel();
			running = false;
		}else {
			// Unlike toggleAnimation, progress 1 is not reset here, so a finished run gets
			// duration 0 and stays at 1.
			animator = ValueAnimator.ofFloat(progress,1.0f).setDuration((long) (costTime*(1.0f-progress)));
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(this);
			animator.addListener(this);
			animator.start();
		}
	}

	public void restartAnimation(){
		isCancel = false;
		// Cancelling fires onAnimationCancel, which clears running before the new animator is
		// built.
		if(running)
			animator.cancel();  //停止动画
		if(progress>0)
			progress=0;
		animator = ValueAnimator.ofFloat(progress,1.0f).setDuration((long) (costTime*(1.0f-progress)));
		animator.setInterpolator(new LinearInterpolator());
		animator.addUpdateListener(this);
		animator.addListener(this);
		animator.start();
	}

	public void reset(){
		isCancel = false;
		if(running)
			animator.cancel();  //停止动画
		// With progress 0, onDraw takes its single-colour branch.
		progress=0;
		invalidate();
	}

	public boolean isCancelled(){
		return isCancel;
	}

	public boolean isAnimating(){
		return running;
	}

	@Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int measureWidth = measureWidth(widthMeasureSpec);
		int measureHeight = measureHeight(heightMeasureSpec);
		setMeasuredDimension(measureWidth, measureHeight);

		// Content width without padding: 300 px measured with 10 px padding on each side gives
		// 280, and a 100 px text then gets textX 140 - 50 = 90.
		measuredWidth = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
		textX  = measuredWidth/2 - textWidth/2;
	}

	/**
	 * 测量宽度：精确模式直接使用给定大小，否则使用文本宽度，最后加上左右内边距
	 */
	private int measureWidth(int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		switch (mode) {
			//精确模式，直接返回
			case MeasureSpec.EXACTLY:
				result = size;
				break;
			case MeasureSpec.AT_MOST://最大值模式，android:layout_width=”wrap_content”
			case MeasureSpec.UNSPECIFIED://无规格模式，此种很少在系统中使用，一般是在系统内部进行多次Measure的情况下会有此模式
				result = textWidth;
				break;
		}
		// Padding is added in every mode, EXACTLY included; under AT_MOST the text width is first
		// capped by the limit, e.g. limit 80, text 100 and padding 10 + 10 give 100.
		return (mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result) + getPaddingLeft() + getPaddingRight();
	}

	private int measureHeight(int measureSpec) {
		int result = 0;
		int mode = MeasureSpec.getMode(measureSpec);
		int size = MeasureSpec.getSize(measureSpec);

		switch (mode) {
			case MeasureSpec.EXACTLY:
				result = size;
				break;
			case MeasureSpec.AT_MOST:
			case MeasureSpec.UNSPECIFIED:
				// Sizing to content uses the glyph bounds height, not the font's line height.
				result = textBound.height();
				break;
		}
		return (mode == MeasureSpec.AT_MOST ? Math.min(result, size) : result) + getPaddingTop() + getPaddingBottom();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Without progress the whole text is one clip in originColor; otherwise it is split at
		// textX + progress * textWidth, e.g. textX 90, width 100 and progress 0.3 split at 120,
		// with originColor to the left and changeColor to the right.
		if (progress == 0.0){
			drawClipped(canvas, originColor, textX, textX + textWidth);
		} else {
			drawClipped(canvas, originColor, textX, (int) (textX + progress * textWidth));
			drawClipped(canvas, changeColor, (int) (textX + progress * textWidth), textX + textWidth);
		}
	}

	/**
	 * 根据裁剪的xy轴，进行选取文字  （裁剪的意思就是选出矩形）
	 * @param canvas
	 * @param color 文字颜色
	 * @param left 左x坐标
	 * @param right 右x坐标
	 */
	private void drawClipped(Canvas canvas, int color, int left, int right) {
		paint.setColor(color);
		// Each call saves and restores the clip, so the two slices drawn in onDraw do not narrow
		// each other.
		canvas.save(Canvas.CLIP_SAVE_FLAG);
		canvas.clipRect(left, 0, right, getMeasuredHeight());
		// The whole string is drawn each time and the clip keeps only the slice; the baseline sits
		// at half the view height plus half the bounds height, e.g. 60 and 30 give 45.
		canvas.drawText(text, textX, getMeasuredHeight()/2 + textBound.height() /2, paint);
		canvas.restore();
	}

	/**
	 * 获取字体变色的进度（从左到右）
	 * @return 返回当前改变的进度
	 */
	public float getProgress() {
		return progress;
	}
	/**
	 * 设置字体变色的进度（从左到右）
	 * @param progress 字体变色的进度
	 */
	public void setProgress(float progress) { //动画控制函数
		this.progress = progress;
		// Lets outside code set the split directly; a running animator overwrites it on its next
		// update.
		invalidate();
	}

	/**
	 * 获取原文字的颜色
	 * @return 返回原文字的颜色
	 */
	public int getTextOriginColor() {
		return originColor;
	}
	/**
	 * 设置未改变前字体的颜色值
	 * @param Color 十六进制的数字表示的颜色
	 */
	public void setTextOriginColor(int Color) {
		this.originColor = Color;
		invalidate();
	}

	/**
	 * 获取改变后字体的颜色
	 * @return 返回改变后字体显示的颜色
	 */
	public int getTextChangeColor() {
		return changeColor;
	}
	/**
	 * 设置改变后的字体颜色
	 * @param Color 十六进制的数字组表示的颜色
	 */
	public void setTextChangeColor(int Color) {
		this.changeColor = Color;
		invalidate();
	}

	private int spToPx(float sp){
		float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
				sp, getResources().getDisplayMetrics());
		return (int) px;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The value runs linearly in time from the start progress to 1.
		progress = (float) animation.getAnimatedValue();
		invalidate();
	}

	@Override
	public void onAnimationStart(Animator animation) {
		// running follows the animator's lifecycle, and the toggle and start decisions rely on it.
		running = true;
	}
	@Override
	public void onAnimationEnd(Animator animation) {
		running = false;
	}
	@Override
	public void onAnimationCancel(Animator animation) {
		running = false;
	}
	@Override
	public void onAnimationRepeat(Animator animation) {
		running = true;
	}
}
