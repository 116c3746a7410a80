/*
 * Plain data holder for one editor row: the text fields stay null until set, and checked starts
 * false, so a new row stays unchecked until setChecked(true).
 */
package com.seltefen.poem.model;

/**
 * One row of the walkman editor, filled by SQLiteHelper.getWalkManEditDate, each field from the
 * column of its name (levelId is the grade); checked marks a checked row.
 */
public class WalkmanEditItem {
	/**
	 * Grade as text; compare with equals.
	 */
	private String levelId;
	private String poemId;
	private String publishId;
	private String periodId;
	private String title;
	private String authorName;
	private String defaultSoundName;
	/**
	 * The only field that does not come from a column. It is a primitive, so it never reads null,
	 * and toggling it changes only this object.
	 */
	private boolean checked;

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

	public void setDefaultSoundName(String defaultSoundName) {
		this.defaultSoundName = defaultSoundName;
	}

	public boolean isChecked() {
		return checked;
	}

	public void setChecked(boolean checked) {
		this.checked = checked;
	}
}
