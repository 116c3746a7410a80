package com.seltefen.poem.model;

/**
 * A grade and the number of its books, as counted in SQLiteHelper.getAllData.
 */
public class LevelCount {
	private String levelId;
	private String count;

	public String getLevelId() {
		return levelId;
	}

	public void setLevelId(String levelId) {
		this.levelId = levelId;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
