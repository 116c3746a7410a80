package com.seltefen.poem.leaning;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Chronometer;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint({ "ViewConstructor", "SimpleDateFormat" })
public class Anticlockwise extends Chronometer {
    private SimpleDateFormat formatter;
    OnChronometerTickListener tickListener = new CountdownTickListener(this);
    long remaining;
    private long savedTime;
    TimeCompleteListener completeListener;

    /**
     * Creates a new anticlockwise timer
     * 
     * @param context
     *            the context in which to create the timer
     * @param attrs
     *            the attributes with which to initialize the timer
     */
    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
        formatter = new SimpleDateFormat("mm:ss");
        // The remaining time is a duration, so it is formatted without the local zone's offset.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
        setOnChronometerTickListener(tickListener); //确保每秒回调一次响应事件
    }

    public Anticlockwise(Context context) {
        this(context, null);
    }

    /***
     * 以指定的时间开始倒计时
     * 
     * @param secs
     *            以秒为单位的时间，为-1时使用上次设置的时间
     */
    public void startFrom(long secs) {
        // -1 means reuse savedTime; any other value also becomes the new savedTime that restart()
        // returns to.
        if (secs == -1) {
            remaining = savedTime;
        } else {
            remaining = secs;
            savedTime = secs;
        }
        start();
    }

    /***
     * 从头重新开始
     */
    public void restart() {
        startFrom(-1);
    }

    /***
     * 恢复计时器
     */
    public void resume() {
        // Ticking continues from the current remaining value, which pause() leaves unchanged.
        start();
    }

    /***
     * 暂停计时器
     */
    public void pause() {
        stop();
    }

    /***
     * {@link SimpleDateFormat}定义了持续时间规则的字符串
     * 
     * @param f
     *            The new format to apply
     */
    public void setTimeFormat(String f) {
        formatter = new SimpleDateFormat(f);
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    /***
     * 当倒计时完成时调用所提供的事件侦听器
     * 
     * @param listener
     *            侦听器实例
     */
    public void setOnTimeCompleteListener(TimeCompleteListener listener) {
        completeListener = listener;
    }

    /***
     * 重新设置计时器
     * 
     * @param secs
     *            剩余的秒数
     *            
     * 该方法补充额外的方法startFrom方法（长秒），
     *修改此值的持续时间，而不是设置一个新的
     *“倒计时’。
     */
    public void setTime(long secs) {
        // Changes both the live and the saved value and redraws, but does not start ticking.
        remaining = secs;
        savedTime = secs;
        updateDisplay();
    }

    /**
     * 更新显示文本
     */
    final void updateDisplay() {
        // Seconds become milliseconds for Date: remaining 75 becomes 75000 ms before formatting.
        setText(formatter.format(new Date(remaining * 1000)));
    }

    /***
     * 界面回调事件侦听者
     *
     */
    interface TimeCompleteListener {
        /**
         *  所有预定持续的时间已经到达
         */
        abstract void onComplete();
    }
}
