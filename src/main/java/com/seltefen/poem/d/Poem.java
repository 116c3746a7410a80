package com.seltefen.poem.d;

/**
 * What the learner does with one poem in ExercisesActivity: the lines to fill in (appendText),
 * the blank line chosen (markPosition), the characters written (keywords), the number written
 * right, the right author of the choice question, the points of the self-rating and of the author
 * question, and the recording's length (recordTime).
 */
public class Poem {
	private int id;
	private String text = "";
	private int markPosition;
	private String[] keywords;
	private int rightCount;
	private String author;
	private int ratingScore;
	private int authorScore;
	private String recordTime;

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

	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public int getRatingScore() {
		return ratingScore;
	}

	public void setRatingScore(int ratingScore) {
		this.ratingScore = ratingScore;
	}

	public int getAuthorScore() {
		return authorScore;
	}

	public void setAuthorScore(int authorScore) {
		this.authorScore = authorScore;
	}

	public String getRecordTime() {
		return recordTime;
	}

	public void setRecordTime(String recordTime) {
		this.recordTime = recordTime;
	}
}
