package com.seltefen.poem.views;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Lyric Line
 * 
 */
public class LyricLine
{

	/** 行的x坐标*/
	public int x;

	/** 行的基线y坐标*/
	public float baseline;

	/** 行的宽度*/
	public int width;

	/** 显示高度*/
	public int height;

	/** 默认字体颜色*/
	public int normalColor;

	/** 高亮显示颜色*/
	public int highlightColor;

	/** 该行开始显示时的进度*/
	public float startProgress;

	/** 显示进度*/
	public float progressSpan;

	/** 显示文字*/
	public String text;

	public LyricLine(String text)
	{
		this.text = text;
	}

	/**
	 * 绘制每一行
	 * @param canvas
	 * @param paint
	 * @param progress  歌曲播放进度比例
	 * @return 是否为当前行
	 */
	public boolean draw(Canvas canvas, Paint paint, float progress)
	{
		// ratio is the highlighted fraction, clamped to 0..1; e.g. startProgress 0.2, progressSpan
		// 0.1 and progress 0.25 give 0.5.
		float ratio = 0;
		//高亮部分占整行的比例
		if (progress > startProgress + progressSpan)
		{
			ratio = 1;
		}
		else if (progress < startProgress)
		{
			ratio = 0;
		}
		else
		{
			ratio = (progress - startProgress) / progressSpan;
		}

		//正在显示的是当前行
		boolean isCurLine = false;
		//高亮部分的在界面上的x坐标
		int highlightX = (int) (x + width * ratio);
		//如果显示的是半高亮
		if (ratio < 1 && ratio > 0)
		{
			// Only a line strictly inside its span counts as current. Finished and pending lines
			// are drawn in normalColor only.
			isCurLine = true;

			drawTextRange(canvas, paint, highlightColor, x, x + width);
			drawTextRange(canvas, paint, highlightColor, x, highlightX);
			drawTextRange(canvas, paint, normalColor, highlightX, x + width);

		}
		else
		{
			//绘制这行文字为普通字体
			drawTextRange(canvas, paint, normalColor, x, x + width);
		}

		return isCurLine;
	}

	/**
	 * 绘制进度行
	 * @param canvas
	 * @param paint
	 * @param color
	 * @param start
	 * @param end
	 */
	private void drawTextRange(Canvas canvas, Paint paint, int color, int start, int end)
	{
		paint.setColor(color);

		canvas.save(Canvas.CLIP_SAVE_FLAG);

		canvas.clipRect(start, 0, end, height);

		canvas.drawText(text, x, baseline, paint);

		canvas.restore();

	}

	public float computeProgressSpan(int totalWidth)
	{
		// This is the line's share of the total text width; e.g. width 300 of 1200 gives 0.25.
		progressSpan = 1f * width / totalWidth;
		return progressSpan;
	}

}
