package com.seltefen.poem.d;

/**
 * One line of the poem in ExercisesActivity's first question; a line to fill in is toFill and keeps
 * its text as answer.
 */
public class Bookmark {
	private String text;
	private String answer;
	public boolean toFill;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setToFill(boolean toFill) {
		this.toFill = toFill;
	}
}
