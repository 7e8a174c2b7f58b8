/*
 * Holds one question while a test is taken: its text, candidate answers, expected answer and a
 * checked flag that setters can change as the user works. The id is set only by the four-argument
 * constructor.
 */
package com.obsafen.englishtest.entity;

import java.util.ArrayList;

public class EntityTestItem {
	String strQuestion;
	ArrayList<String> listAnswer;
	String strAnswer;
	boolean isChecked;
	int questionID;
	public EntityTestItem() {
		
	}

	public EntityTestItem(int id, String strQuestion, ArrayList<String> listAnswer, String strAnswer) {
		this.strQuestion = strQuestion;
		// Stores the caller's list itself rather than a copy, so later changes to that list show
		// here.
		this.listAnswer = listAnswer;
		this.strAnswer = strAnswer;
		// New items always start unchecked; only setIsChecked changes this.
		isChecked = false;
		questionID = id;
	}
	public void setQuestion(String value) {
		strQuestion = value;
	}
	public void setAnswer(String value) {
		strAnswer = value;
	}
	public void setListAnswer(ArrayList<String> value) {
		listAnswer = value;
	}
	public void setIsChecked(boolean value) {
		isChecked = value;
	}
	public String getQuestion() {
		return strQuestion;
	}
	public String getAnswer() {
		return strAnswer;
	}
	public ArrayList<String> getListAnswer() {
		return listAnswer;
	}
	public boolean getIsChecked() {
		return isChecked;
	}
	public int getQuestionID() {
		return questionID;
	}
}
