package com.seltefen.poem.d;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.seltefen.poem.leaning.ColorTrackView;

/**
 * One row of the poem in PoemMessageActivity (title, author or a line): its text, its view
 * (trackView, whose id is position), its number from 1 (index), its time in seconds from
 * TIME_LINE (scale = start, offset = end, progress = length); selected marks a blank line. The
 * follow-read rows also have their icon and the container that holds both.
 */
public class ViewState {
	private String text;
	private ColorTrackView trackView;
	private int position;
	private int index;
	private float scale;
	private float offset;
	private float progress;
	private boolean selected;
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

	public float getScale() {
		return scale;
	}

	public void setScale(float scale) {
		this.scale = scale;
	}

	public float getOffset() {
		return offset;
	}

	public void setOffset(float offset) {
		this.offset = offset;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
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
