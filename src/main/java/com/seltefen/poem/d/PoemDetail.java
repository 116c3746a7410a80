package com.seltefen.poem.d;

/**
 * One poem with its texts, filled by SQLiteHelper.getPoemMessage:
 * name POEM_ID, summary TITLE, cover CONTENT, icon TIME_LINE, color DETAIL, url NOTE,
 * tip AUTHOR_NAME, hint PERIOD_ID, image DEFAULT_SOUND_NAME, audio POEM_STYLE, video DETAIL_NAME (about the author).
 */
public class PoemDetail {
	private String name;
	private String summary;
	private String cover;
	private String icon;
	private String color;
	private String url;
	private String tip;
	private String hint;
	private String image;
	private String audio;
	private String video;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getColor() {
		return color;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}

	public String getHint() {
		return hint;
	}

	public void setHint(String hint) {
		this.hint = hint;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}
}
