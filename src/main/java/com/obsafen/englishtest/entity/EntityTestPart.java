/*
 * Describes one test part: its own id, a categoriID, a name, a description and numAnswer. Every
 * field is set once in the constructor and has only a getter, and Serializable lets the object be
 * passed whole.
 */
package com.obsafen.englishtest.entity;

import java.io.Serializable;

public class EntityTestPart implements Serializable {
	private static final long serialVersionUID = 1L;
	int id;
	int categoriID;
	String testName;
	String description;
	int numAnswer;
	public EntityTestPart(int id, int categoriID, String testName, String description, int numAnswer) {
		this.id = id;
		this.categoriID = categoriID;
		this.testName = testName;
		this.description = description;
		this.numAnswer = numAnswer;
	}
	public int getID() {
		return id;
	}
	public int getCategoriID() {
		return categoriID;
	}
	public String getTestName() {
		return testName;
	}
	public String getDescription() {
		return description;
	}
	public int getNumAnswer() {
		return numAnswer;
	}
}
