package com.seltefen.poem.model;

/**
 * One row of the walkman editor, filled by SQLiteHelper.getWalkManEditDate:
 * question LEVEL_ID (grade), optionA POEM_ID, optionB PUBLISH_ID, optionC PERIOD_ID, optionD TITLE,
 * answer AUTHOR_NAME, explanation DEFAULT_SOUND_NAME; answered marks a checked row.
 */
public class WalkmanEditItem {
	private String question;
	private String optionA;
	private String optionB;
	private String optionC;
	private String optionD;
	private String answer;
	private String explanation;
	private boolean answered;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getOptionA() {
		return optionA;
	}

	public void setOptionA(String optionA) {
		this.optionA = optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public void setOptionB(String optionB) {
		this.optionB = optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public void setOptionC(String optionC) {
		this.optionC = optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public void setOptionD(String optionD) {
		this.optionD = optionD;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setExplanation(String explanation) {
		this.explanation = explanation;
	}

	public boolean isAnswered() {
		return answered;
	}

	public void setAnswered(boolean answered) {
		this.answered = answered;
	}
}
