package com.seltefen.poem.model;

import java.io.Serializable;

/**
 * One poem of a walkman play list, filled by SQLiteHelper.getBroadCastList, each field from the
 * column of its name; playing marks the row now playing. Sent to the editor in an Intent extra.
 */
public class PlayListPoem implements Serializable {
	private String periodId;
	private String title;
	private String authorName;
	private String poemId;
	private String playListId;
	private boolean downloaded;
	private boolean playing;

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

	public String getPoemId() {
		return poemId;
	}

	public void setPoemId(String poemId) {
		this.poemId = poemId;
	}

	public void setPlayListId(String playListId) {
		this.playListId = playListId;
	}

	public void setDownloaded(boolean downloaded) {
		this.downloaded = downloaded;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void setPlaying(boolean playing) {
		this.playing = playing;
	}
}
