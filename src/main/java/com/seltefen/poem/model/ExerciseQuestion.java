package com.seltefen.poem.model;

/**
 * The data of one poem's exercises, filled by SQLiteHelper.getExercisesQuestion:
 * id POEM_ID, audio PUBLISH_ID, image TITLE, pinyin CONTENT, translation AUTHOR_NAME, author SCORE,
 * dynasty DATA_SCORE (self-rating), startTime DATA_TIME, notes SIMILAR_AUTHOR, video POPULAR_CONTENT,
 * source USER_TEXT_DATA, link DATA_ID, endTime WRITEROW, tags WRITEPOEMS split at ",".
 */
public class ExerciseQuestion {
	private String id;
	private String audio;
	private String image;
	private String pinyin;
	private String translation;
	private String author;
	private String dynasty;
	private String startTime;
	private String notes;
	private String video;
	private String source;
	private String link;
	private String endTime;
	private String[] tags;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAudio() {
		return audio;
	}

	public void setAudio(String audio) {
		this.audio = audio;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getDynasty() {
		return dynasty;
	}

	public void setDynasty(String dynasty) {
		this.dynasty = dynasty;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getNotes() {
		return notes;
	}

	public void setNotes(String notes) {
		this.notes = notes;
	}

	public String getVideo() {
		return video;
	}

	public void setVideo(String video) {
		this.video = video;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String[] getTags() {
		return tags;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}
}
