package com.seltefen.poem.d;

/**
 * What the learner does with one poem in ExercisesActivity: the lines to fill in (appendText),
 * the blank line chosen (markPosition), the characters written (keywords), the number written
 * right (level), the right author of the choice question (author), the points of the
 * self-rating (startOffset) and of the author question (endOffset), and the recording's length
 * (notes).
 */
public class Poem {
	private int id;
	private String text = "";
	private int markPosition;
	private String[] keywords;
	private int level;
	private String author;
	private int startOffset;
	private int endOffset;
	private String notes;

	public void setId(int id) {
		this.id = id;
	}

	public void appendText(String text) {
		this.text = this.text + text;
	}

	/**
	 * The text without the five marks that firstQuestion shows as text, so that character i is
	 * blank i.
	 */
	public String getPlainText() {
		return text.replaceAll("[，。：？！]", "");
	}

	public char[] loadChars() {
		return getPlainText().toCharArray();
	}

	public int getMarkPosition() {
		return markPosition;
	}

	public void setMarkPosition(int markPosition) {
		this.markPosition = markPosition;
	}

	public String[] getKeywords() {
		return keywords;
	}

	public void setKeywords(String[] keywords) {
		this.keywords = keywords;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getStartOffset() {
		return startOffset;
	}

	public void setStartOffset(int startOffset) {
		this.startOffset = startOffset;
	}

	public int getEndOffset() {
		return endOffset;
	}

	public void setEndOffset(int endOffset) {
		this.endOffset = endOffset;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}
}
