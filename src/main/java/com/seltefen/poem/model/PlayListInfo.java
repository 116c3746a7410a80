package com.seltefen.poem.model;

/**
 * One walkman play list, filled by SQLiteHelper.getAllWalkmanList: id and name from TPlayList,
 * poemCount the number of poems in it.
 */
public class PlayListInfo {
	private String id;
	private String name;
	private String poemCount;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPoemCount() {
		return poemCount;
	}

	public void setPoemCount(String poemCount) {
		this.poemCount = poemCount;
	}
}
