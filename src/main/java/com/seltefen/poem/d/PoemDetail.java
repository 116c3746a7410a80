/*
 * Plain data holder with no logic: every field is a String that stays null until its setter runs,
 * and each getter returns the stored reference. Ids and codes such as poemId and periodId stay
 * text, so callers compare them with equals and parse them when they need numbers.
 */
package com.seltefen.poem.d;

/**
 * One poem with its texts, filled by SQLiteHelper.getPoemMessage, each field from the column of its
 * name; detailName is the author's DETAIL_NAME, the text about the author.
 */
public class PoemDetail {
	/**
	 * Kept as text, so "24" and "024" count as different ids.
	 */
	private String poemId;
	private String title;
	private String content;
	private String timeLine;
	private String detail;
	private String note;
	private String authorName;
	/**
	 * Dynasty code as text; Util.chooseDynasty turns a code into a name and gives "" for null or
	 * empty.
	 */
	private String periodId;
	private String defaultSoundName;
	private String poemStyle;
	private String detailName;

	public String getPoemId() {
		return poemId;
	}

	public void setPoemId(String poemId) {
		this.poemId = poemId;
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

	public String getTimeLine() {
		return timeLine;
	}

	public void setTimeLine(String timeLine) {
		this.timeLine = timeLine;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getNote() {
		return note;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getAuthorName() {
		return authorName;
	}

	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}

	public String getPeriodId() {
		return periodId;
	}

	public void setPeriodId(String periodId) {
		this.periodId = periodId;
	}

	public void setDefaultSoundName(String defaultSoundName) {
		this.defaultSoundName = defaultSoundName;
	}

	public String getPoemStyle() {
		return poemStyle;
	}

	public void setPoemStyle(String poemStyle) {
		this.poemStyle = poemStyle;
	}

	public String getDetailName() {
		return detailName;
	}

	public void setDetailName(String detailName) {
		this.detailName = detailName;
	}
}
