package com.seltefen.poem.model;

/**
 * A grade and the number of its books, as counted in SQLiteHelper.getAllData.
 */
public class LevelCount {
	private String first;
	private String second;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public String getSecond() {
		return second;
	}

	public void setSecond(String second) {
		this.second = second;
	}
}
