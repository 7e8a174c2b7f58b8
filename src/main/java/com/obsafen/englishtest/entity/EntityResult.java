/*
 * Records the outcome of one answered question: its id, whether the answer was judged correct, the
 * question text, the expected answer and the answer chosen.
 */
package com.obsafen.englishtest.entity;

public class EntityResult{
	int questionID;
	boolean checkResult;
	String strQuestion;
	String strAnswer;
	String selectedAnswer;
	/**
	 * Leaves every field at its default: id 0, check result false, and all strings null.
	 */
	public EntityResult() {
		
	}
	public EntityResult(int questionID, boolean checkResult, String strQuestion, String strAnswer, String selectedAnswer) {
		this.questionID = questionID;
		this.checkResult = checkResult;
		this.strQuestion = strQuestion;
		this.strAnswer = strAnswer;
		this.selectedAnswer = selectedAnswer;
	}
	public boolean getCheckResult() {
		return checkResult;
	}
	public String getQuestion() {
		return strQuestion;
	}
	public String getAnswer() {
		return strAnswer;
	}
	public String getSelectedAnswer() {
		return selectedAnswer;
	}
}
