package com.seltefen.poem.d;

/**
 * One line of the poem in ExercisesActivity's first question: its text (name); a line to fill in
 * is favorite and keeps its text as note.
 */
public class Bookmark {
	private String name;
	private String note;
	public boolean favorite;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}
}
