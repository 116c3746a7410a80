/*
 * Custom on/off switch drawn from an off background, an on background and a sliding knob. Touches
 * move currentX; onDraw picks the background by which half currentX is in and places the knob
 * under the finger or at the end matching checked. The release point decides the state, which is
 * reported through OnChangedListener.
 */
package com.seltefen.poem.setting;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.seltefen.poem3.R;

/**
*
* 自定义一个View显示在XML中实现了on/off的效果
*
*/
public class WiperSwitch extends View implements View.OnTouchListener
{
	private Bitmap bg_on;
	private Bitmap bg_off;
	private Bitmap slipper_btn;
	
	/**
	 * currentX is the finger or knob x position in view pixels; downX is recorded on press but not
	 * read elsewhere in this class.
	 */
	private float currentX;
	private float downX;
	
	private boolean onSlip = false;//是否正在滑动
	private boolean checked=false;//是否最后的图片是开还是关
	
	private OnChangedListener listener;
	/**
	 * This constructor is used when the view is inflated from XML; it loads the same bitmaps as
	 * loadBitmaps and registers the view as its own touch listener.
	 */
	public WiperSwitch(Context context, AttributeSet attrs)
	{
		super(context,attrs);
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.bg_setting_on);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.bg_setting_off);
		slipper_btn = BitmapFactory.decodeResource(getResources(), R.drawable.setting_icon);
		setOnTouchListener(this);//注册事件监听器
	}
	
	//加载资源图片方法的
	public void loadBitmaps()
	{
		bg_on = BitmapFactory.decodeResource(getResources(), R.drawable.bg_setting_on);
		bg_off = BitmapFactory.decodeResource(getResources(), R.drawable.bg_setting_off);
		slipper_btn = BitmapFactory.decodeResource(getResources(), R.drawable.setting_icon);
		setOnTouchListener(this);//注册事件监听器
	}
	public WiperSwitch(Context context)
	{
		super(context);
		loadBitmaps();
	}
	//绘制开关背景和滑块
	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Matrix currentMatrix = new Matrix();
		Paint currentPaint = new Paint();
	
		// Integer division: with a 100-pixel background, a currentX below 50 shows bg_off.
		if(currentX < (bg_on.getWidth()/2))
		{
			canvas.drawBitmap(bg_off, currentMatrix, currentPaint);
		}else
		{
			canvas.drawBitmap(bg_on, currentMatrix, currentPaint);
		}
		//判断是否在滑动如果在滑动则赋值的时候与图片长度有关
		float btnLong=0;
		// With a 100-pixel background and a 40-pixel knob, sliding at currentX 50 gives 50-20+10 =
		// 40; at currentX 120 it gives 10+100-20 = 90, and idle and checked gives 10+100-40 = 70,
		// both clamped below to 60.
		if(onSlip)
		{
			if(currentX >= bg_on.getWidth())
			{
				btnLong=(10+bg_on.getWidth()-slipper_btn.getWidth()/2);
			}else
			{
				btnLong=(currentX-slipper_btn.getWidth()/2+10);
			}
		}else
		{
			if(checked==true)
			{
				btnLong=10+bg_on.getWidth()-slipper_btn.getWidth();
			}else
			{
				btnLong=0;//关闭时赋值0
			}
		}
		//限制滑块不超出背景范围
		if(btnLong < 0)
		{
			btnLong = 0;
		}else if(btnLong > bg_on.getWidth() - slipper_btn.getWidth())
		{
			btnLong=(bg_on.getWidth() - slipper_btn.getWidth());
		}
		canvas.drawBitmap(slipper_btn, btnLong, 3, currentPaint);
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		switch (event.getAction())
		{
			case MotionEvent.ACTION_MOVE://当手指滑动的时候
				currentX = event.getX();
				break;
			case MotionEvent.ACTION_DOWN:
				// A press outside the background bitmap returns false without changing state or
				// redrawing, so it is not consumed here.
				if(event.getX() > bg_off.getWidth() || event.getY() > bg_off.getHeight())
				{
					return false;
				}
				onSlip = true;
				downX = event.getX();//按下时的x轴坐标
				currentX = downX;
				break;
			case MotionEvent.ACTION_UP:
				onSlip = false;
				// The release x, not currentX, decides the state, and the listener hears about
				// every release even when checked is unchanged.
				if(event.getX() >= (bg_on.getWidth()/2))
				{//滑动按钮的位置相对于'on'来说
					checked = true;
					currentX = bg_on.getWidth() - slipper_btn.getWidth();
				}else
				{
					checked = false;
					currentX = 0;
				}
				//定义的接口  调用这个接口
				if(listener!=null)
				{
					listener.onChanged(WiperSwitch.this, checked);
				}
				break;
			default:
				break;
		}
		//刷新界面
		invalidate();
		return true;
	}	
	
	//对外公开的接口
	public void setOnChangedListener(OnChangedListener listener) {
		this.listener=listener;
	}
	
	/**
	 * Sets checked and moves currentX to an end without calling the listener or invalidate, so
	 * restoring a stored state never writes it back; the change appears on the next draw.
	 */
	public void setChecked(boolean isChecked)
	{//模拟一次滑动
		if(isChecked)
		{
			currentX = bg_off.getWidth();
		}else
		{
			currentX = 0.0F;
		}
		this.checked=isChecked;
	}
	/*******接口**********************************************************************/
	// 内部接口,对外抽象接口，内部实现对外特定的过程
	// 改变接口 ，目的在于将这种逻辑关系传递 如变化处理需要传递给外面，则需要有标识
	public interface OnChangedListener
	{
		public void onChanged(WiperSwitch wiperSwitch,boolean checkState);
	}
}
