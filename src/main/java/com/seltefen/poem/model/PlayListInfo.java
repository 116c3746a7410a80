package com.seltefen.poem.model;

/**
 * One walkman play list, filled by SQLiteHelper.getAllWalkmanList:
 * role ID, name PLAY_LIST_NAME, link the number of poems in it.
 */
public class PlayListInfo {
	private String role;
	private String name;
	private String link;

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}
}
