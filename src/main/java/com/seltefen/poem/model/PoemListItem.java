package com.seltefen.poem.model;

/**
 * One row of the poem list, filled by SQLiteHelper.getAllData:
 * dynasty LEVEL_ID (grade), author POEM_ID, translation PUBLISH_ID, annotation POEM_TYPE,
 * appreciation PERIOD_ID (dynasty code), background TITLE, pronunciation AUTHOR_NAME, imageName SCORE,
 * audioName BOOK_ID, videoName DATA_SCORE, category DATA_TIME, keyword DEFAULT_SOUND_NAME,
 * source the number of books of the row's grade.
 */
public class PoemListItem {
	private String dynasty;
	private String author;
	private String translation;
	private String annotation;
	private String appreciation;
	private String background;
	private String pronunciation;
	private String imageName;
	private String audioName;
	private String videoName;
	private String category;
	private String keyword;
	private String source;

	public String getDynasty() {
		return dynasty;
	}

	public void setDynasty(String dynasty) {
		this.dynasty = dynasty;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getTranslation() {
		return translation;
	}

	public void setTranslation(String translation) {
		this.translation = translation;
	}

	public void setAnnotation(String annotation) {
		this.annotation = annotation;
	}

	public String getAppreciation() {
		return appreciation;
	}

	public void setAppreciation(String appreciation) {
		this.appreciation = appreciation;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}

	public String getPronunciation() {
		return pronunciation;
	}

	public void setPronunciation(String pronunciation) {
		this.pronunciation = pronunciation;
	}

	public String getImageName() {
		return imageName;
	}

	public void setImageName(String imageName) {
		this.imageName = imageName;
	}

	public void setAudioName(String audioName) {
		this.audioName = audioName;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}
}
