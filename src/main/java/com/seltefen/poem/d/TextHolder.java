package com.seltefen.poem.d;

import android.widget.TextView;

/**
 * One blank of the fill-in question: its box (textView, whose id is index), its tag (text) and
 * the character that belongs in it (answer).
 */
public class TextHolder {
	private TextView textView;
	private int index;
	private String text;
	private String answer;

	public TextView getTextView() {
		return textView;
	}

	public void setTextView(TextView textView) {
		this.textView = textView;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
