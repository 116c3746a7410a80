/*
 * Plain data holder for one list row: every field is a String left null until its setter runs, and
 * getters return the stored reference. Numbers such as score, dataScore and levelCount must
 * therefore be parsed by the caller.
 */
package com.seltefen.poem.model;

/**
 * One row of the poem list, filled by SQLiteHelper.getAllData, each field from the column of its
 * name: levelId is the grade, periodId the dynasty code; levelCount is the number of books of the
 * row's grade.
 */
public class PoemListItem {
	private String levelId;
	/**
	 * Ids and codes are text, so compare them with equals.
	 */
	private String poemId;
	private String publishId;
	private String poemType;
	private String periodId;
	private String title;
	private String authorName;
	private String score;
	private String bookId;
	/**
	 * Kept apart from score; the two are set by separate setters, and neither is derived from the
	 * other.
	 */
	private String dataScore;
	private String dataTime;
	private String defaultSoundName;
	/**
	 * The same on every row of one grade, since the count belongs to the grade, not the poem. It
	 * is text, so as strings "10" sorts before "9".
	 */
	private String levelCount;

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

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

	public void setPoemType(String poemType) {
		this.poemType = poemType;
	}

	public String getPeriodId() {
		return periodId;
	}

	public void setPeriodId(String periodId) {
		this.periodId = periodId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getScore() {
		return score;
	}

	public void setScore(String score) {
		this.score = score;
	}

	public void setBookId(String bookId) {
		this.bookId = bookId;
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

	public void setDefaultSoundName(String defaultSoundName) {
		this.defaultSoundName = defaultSoundName;
	}

	public String getLevelCount() {
		return levelCount;
	}

	public void setLevelCount(String levelCount) {
		this.levelCount = levelCount;
	}
}
