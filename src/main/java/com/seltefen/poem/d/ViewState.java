package com.seltefen.poem.d;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltefen.poem.leaning.ColorTrackView;

/**
 * One row of the poem in PoemMessageActivity (title, author or a line): its text, its view
 * (trackView, whose id is position), its number from 1 (index), its times in seconds from
 * TIME_LINE; blank marks a blank line. The follow-read rows also have their icon and the container
 * that holds both.
 */
public class ViewState {
	private String text;
	private ColorTrackView trackView;
	private int position;
	private int index;
	private float startTime;
	private float endTime;
	private float duration;
	private boolean blank;
	private ImageView icon;
	private LinearLayout container;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public ColorTrackView getTrackView() {
		return trackView;
	}

	public void setTrackView(ColorTrackView trackView) {
		this.trackView = trackView;
	}

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public float getStartTime() {
		return startTime;
	}

	public void setStartTime(float startTime) {
		this.startTime = startTime;
	}

	public float getEndTime() {
		return endTime;
	}

	public void setEndTime(float endTime) {
		this.endTime = endTime;
	}

	public float getDuration() {
		return duration;
	}

	public void setDuration(float duration) {
		this.duration = duration;
	}

	public boolean isBlank() {
		return blank;
	}

	public void setBlank(boolean blank) {
		this.blank = blank;
	}

	public ImageView getIcon() {
		return icon;
	}

	public void setIcon(ImageView icon) {
		this.icon = icon;
	}

	public LinearLayout getContainer() {
		return container;
	}

	public void setContainer(LinearLayout container) {
		this.container = container;
	}
}
