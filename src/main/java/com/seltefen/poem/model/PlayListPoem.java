package com.seltefen.poem.model;

import java.io.Serializable;

/**
 * One poem of a walkman play list, filled by SQLiteHelper.getBroadCastList:
 * description PERIOD_ID, cover TITLE, path AUTHOR_NAME, author POEM_ID, version PLAY_LIST_ID;
 * paid marks the row now playing. Sent to the editor in an Intent extra.
 */
public class PlayListPoem implements Serializable {
	private String description;
	private String cover;
	private String path;
	private String author;
	private String version;
	private boolean downloaded;
	private boolean paid;

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean isPaid() {
		return paid;
	}

	public void setPaid(boolean paid) {
		this.paid = paid;
	}
}
