/*
 * Plain data holder with no logic: fields stay null until set, and every column value, numbers
 * included, is kept as a String that callers must parse themselves.
 */
package com.seltefen.poem.model;

/**
 * The data of one poem's exercises, filled by SQLiteHelper.getExercisesQuestion, each field from the
 * column of its name: dataScore is the self-rating, writePoems is WRITEPOEMS split at ",".
 */
public class ExerciseQuestion {
	/**
	 * All ids here are text, so compare them with equals.
	 */
	private String poemId;
	private String publishId;
	private String title;
	private String content;
	private String authorName;
	private String score;
	/**
	 * The self-rating is kept apart from score; the two have separate setters, and neither is
	 * derived from the other.
	 */
	private String dataScore;
	private String dataTime;
	private String similarAuthor;
	private String popularContent;
	private String userTextData;
	private String dataId;
	/**
	 * A single text value; unlike writePoems, it is not split.
	 */
	private String writeRow;
	/**
	 * Stored and returned by reference without a copy, so changing an element of the array given
	 * to setWritePoems, or of the one returned by getWritePoems, changes this object. It stays
	 * null if never set.
	 */
	private String[] writePoems;

	public String getPoemId() {
		return poemId;
	}

	public void setPoemId(String poemId) {
		this.poemId = poemId;
	}

	public String getPublishId() {
		return publishId;
	}

	public void setPublishId(String publishId) {
		this.publishId = publishId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public String getDataScore() {
		return dataScore;
	}

	public void setDataScore(String dataScore) {
		this.dataScore = dataScore;
	}

	public void setDataTime(String dataTime) {
		this.dataTime = dataTime;
	}

	public String getSimilarAuthor() {
		return similarAuthor;
	}

	public void setSimilarAuthor(String similarAuthor) {
		this.similarAuthor = similarAuthor;
	}

	public String getPopularContent() {
		return popularContent;
	}

	public void setPopularContent(String popularContent) {
		this.popularContent = popularContent;
	}

	public void setUserTextData(String userTextData) {
		this.userTextData = userTextData;
	}

	public String getDataId() {
		return dataId;
	}

	public void setDataId(String dataId) {
		this.dataId = dataId;
	}

	public String getWriteRow() {
		return writeRow;
	}

	public void setWriteRow(String writeRow) {
		this.writeRow = writeRow;
	}

	public String[] getWritePoems() {
		return writePoems;
	}

	public void setWritePoems(String[] writePoems) {
		this.writePoems = writePoems;
	}
}
