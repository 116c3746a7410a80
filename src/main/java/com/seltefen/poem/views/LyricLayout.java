/*
 * Turns a list of strings into LyricLine objects, stacks them centered below a scroll offset, and
 * gives each line a slice of a 0–1 progress range in proportion to its width. The owning view
 * calls measure after its own measuring, then draw on every frame with the current progress. When
 * draw finds that a different line has become partly highlighted, animateScroll moves scrollY up
 * by one line pitch. LyricScrollListener then reruns layoutLines on each frame, using the
 * arguments that layoutLines stored in the package fields.
 */
package com.seltefen.poem.views;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("WrongCall")
public class LyricLayout
{

	/**
	 * A new Rect replaces this on each measureLine call, so it holds the bounds of the last text
	 * measured. Its height sets the line pitch here and in animateScroll.
	 */
	private Rect textBounds = new Rect();

	/** 当前绘制到的行*/
	private LyricLine currentLine;

	/** 每一行对象*/
	private List<LyricLine> lines = new ArrayList<LyricLine>();

	/** 屏幕显示参数*/
	private DisplayMetrics metrics;

	public LyricLayout(List<String> lines, DisplayMetrics metrics)
	{
		this.metrics = metrics;
		if (lines != null && !lines.isEmpty())
		{
			for (String text : lines)
			{
				this.lines.add(new LyricLine(text));
			}
		}
	}

	/**
	 * onMeasure后调用
	 * @param viewWidth
	 * @param viewHeight
	 * @param normalColor
	 * @param highlightColor
	 * @param maxWidth
	 * @param paint
	 */
	public void measure(int viewWidth, int viewHeight, int normalColor, int highlightColor, int maxWidth, Paint paint)
	{
		if (lines == null || lines.isEmpty())
		{
			return;
		}

		// Before any line is measured, the rect is empty and its height is 0. With viewHeight 1400
		// that gives 200; once a 40-pixel-high line has been measured, it gives 180.
		scrollY = viewHeight / 7 - textBounds.height() / 2;
		layoutLines(viewWidth, viewHeight, normalColor, highlightColor, maxWidth, paint, scrollY);

	}

	/**
	 * 调用draw调用
	 * @param canvas
	 * @param paint
	 * @param progress
	 */
	public void draw(Canvas canvas, Paint paint, float progress)
	{
		if (!lines.isEmpty())
		{
			for (LyricLine line : lines)
			{
				boolean curLine = line.draw(canvas, paint, progress);
				// A line counts as current only while its highlight ratio is strictly between 0
				// and 1. The first line that becomes current is only recorded and does not scroll.
				if (curLine && currentLine != line)
				{
					//出现新的当前行（换行）
					if (currentLine != null)
					{
						animateScroll();
					}
					currentLine = line;
				}
			}
		}

	}

	/**
	 * 获取行的宽度
	 * @param text
	 * @param paint
	 * @return
	 */
	private int measureLine(String text, Paint paint)
	{
		// measureText gives the advance width, which is used for clamping and centering.
		// getTextBounds fills the tight box whose height sets the vertical spacing.
		int width = (int) paint.measureText(text);
		textBounds = new Rect();
		paint.getTextBounds(text, 0, text.length(), textBounds);
		return width;
	}

	/**
	 * 计算/保存每一行的文字基本信息x y坐标
	 * @param viewWidth
	 * @param viewHeight
	 * @param normalColor
	 * @param highlightColor
	 * @param maxWidth
	 * @param paint
	 * @param scrollY
	 */
	public void layoutLines(int viewWidth, int viewHeight, int normalColor, int highlightColor, int maxWidth, Paint paint, float scrollY)
	{
		this.viewWidth = viewWidth;
		this.viewHeight = viewHeight;
		this.normalColor = normalColor;
		this.highlightColor = highlightColor;
		this.maxWidth = maxWidth;
		this.paint = paint;
		this.scrollY = scrollY;
		if (lines == null || lines.isEmpty())
			return;

		// Every line's width is known before the first share of the total is taken.
		for (LyricLine line : lines)
			line.width = Math.min(maxWidth, measureLine(line.text, paint));

		measureLine(lines.get(0).text, paint);

		float startProgress = 0;
		float baseLine = this.scrollY;
		for (LyricLine line : lines)
		{
			String text = line.text;
			measureLine(text, paint);

			// Clamping to maxWidth keeps a long line inside the padded area. Centering then gives,
			// for example, viewWidth 1080 and width 400 an x of 340.
			int width = Math.min(maxWidth, measureLine(text, paint));
			line.width = width;
			// Each baseline sits 1.5 text heights below the previous one. For a height of 40, the
			// baselines are scrollY+60, scrollY+120, and so on.
			baseLine += textBounds.height() * 1.5f;

			// 计算x, baseLine的绝对位置
			line.baseline = baseLine;
			//文字居中显示
			line.x = viewWidth / 2 - width / 2;
			line.normalColor = normalColor;
			line.highlightColor = highlightColor;
			// The full view height becomes the bottom of the clip rectangle when the line is
			// drawn.
			line.height = viewHeight;

			//每一line占全部的比例
			line.startProgress = startProgress;
			//每一行占总文字的比例
			startProgress += line.computeProgressSpan(totalTextWidth());
		}

	}

	/**
	 * These are package-visible so LyricScrollListener can read them back and feed them into
	 * layoutLines on every animation frame.
	 */
	float scrollY;

	int viewWidth;

	int viewHeight;

	int normalColor;

	int highlightColor;

	int maxWidth;

	Paint paint;

	private void animateScroll()
	{
		float from = scrollY;
		// The target uses the same 1.5× pitch as the baselines, so one animation moves the text up
		// by exactly one line, over 1000 ms.
		float to = scrollY - textBounds.height() * 1.5f;
		ValueAnimator animator = ValueAnimator.ofFloat(from, to).setDuration(1000);
		animator.addListener(new LyricScrollAnimatorListener(this));
		animator.addUpdateListener(new LyricScrollListener(this));
		animator.start();

	}

	/**
	 * 计算所有文字的总宽度
	 * @return
	 */
	private int totalTextWidth()
	{
		// layoutLines calls this once per line and relies on every width having been set first. It
		// returns 0 for an empty list.
		int sum = 0;
		if (!lines.isEmpty())
		{
			for (LyricLine line : lines)
				sum += line.width;
		}
		return sum;
	}

}
