/*
 * Builds a full-width popup with previous, play/pause and next buttons and a seek bar that sets
 * the music stream volume. The constructor inflates the layout and gives all three buttons the
 * caller's single click listener, so the caller must tell them apart by view id. It also picks the
 * pause or play icon from isPlaying and seeds the seek bar with the stream's maximum and current
 * level. After that, VolumeSeekListener writes each seek bar change to the AudioManager, and the
 * owner swaps the play/pause icon through getPlayPauseButton.
 */
package com.seltefen.poem.walkman;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;

import com.seltefen.poem3.R;

public class PlayerPopupWindow extends PopupWindow {
	
	View contentView;
	private ImageView previousButton;
	private ImageView playPauseButton;
	private ImageView nextButton;
	private SeekBar seekBar;
	private int maxVolume;
	private int currentVolume;
	private AudioManager audioManager;
	
	/**
	 * Setting the bar's max to the stream maximum before setting its progress keeps the progress
	 * inside 0..max, so each bar position maps one-to-one onto a volume step.
	 */
	@SuppressWarnings("deprecation")
	public PlayerPopupWindow(Activity context, View.OnClickListener itemsOnClick, AudioManager audioManager, boolean isPlaying){
		super(context);
		this.audioManager = audioManager;
		
		contentView = ((LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popwindow_player, null);
		
		previousButton = (ImageView) contentView.findViewById(R.id.previous);
		playPauseButton = (ImageView) contentView.findViewById(R.id.start_stop);
 		nextButton = (ImageView) contentView.findViewById(R.id.next);
 		seekBar = (SeekBar) contentView.findViewById(R.id.music_seekbar);
	    
		if(isPlaying){
			playPauseButton.setImageResource(R.drawable.pause);
		}else{
			playPauseButton.setImageResource(R.drawable.xinshang_play);
		}
		
		//设置按钮监听
		previousButton.setOnClickListener(itemsOnClick);
		playPauseButton.setOnClickListener(itemsOnClick);
		nextButton.setOnClickListener(itemsOnClick);
		
		maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		seekBar.setMax(maxVolume);
		currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
		// Writes the volume back at its current value with flags 0, so the system shows no volume
		// panel and plays no sound.
		audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, currentVolume, 0);//设置当前音量
		seekBar.setProgress(currentVolume);
		
		seekBar.setOnSeekBarChangeListener(new VolumeSeekListener());
	
		//设置弹出窗体的View
        this.setContentView(contentView);
        //设置弹出窗体的宽
        this.setWidth(LayoutParams.MATCH_PARENT);
        //设置弹出窗体的高
        this.setHeight(LayoutParams.WRAP_CONTENT);
        //设置弹出窗体可点击
        this.setFocusable(true);
        //设置弹出窗体动画效果
        this.setAnimationStyle(R.style.AnimationPreview);
        //实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        //设置弹出窗体的背景
        this.setBackgroundDrawable(dw);
        
        //contentView添加OnTouchListener监听判断获取触屏位置如果在选择框外面则销毁弹出框
        contentView.setOnTouchListener(new OutsideTouchListener(this));
	
	}
	
	/**
	 * The constructor sets this icon only once from isPlaying, so later play or pause changes must
	 * be shown by the owner through this view.
	 */
	public ImageView getPlayPauseButton(){
		return playPauseButton;
	}
	
	/**
	 * Any progress change, whether from a drag or from code, since fromUser is ignored, is applied
	 * to the music stream.
	 */
	class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener{

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0);
			// Reads back the level the system actually applied and pushes it to the bar, so the
			// bar tracks the real volume rather than the requested one.
			currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
			PlayerPopupWindow.this.seekBar.setProgress(currentVolume);
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
			
		}
		
	}

}
