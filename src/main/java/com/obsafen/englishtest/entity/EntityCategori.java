/*
 * Holds one category's id, name and description. It is Serializable so it can be passed whole, and
 * only the name can change after construction.
 */
package com.obsafen.englishtest.entity;

import java.io.Serializable;

public class EntityCategori implements Serializable{
	private static final long serialVersionUID = 1L;
	int categoriID;
	String categoriName;
	String description;
	public EntityCategori(int id, String name, String description) {
		categoriID = id;
		categoriName = name;
		this.description = description;
	}
	public int getCategoriID() {
		return categoriID;
	}
	public String getCategoriName() {
		return categoriName;
	}
	/**
	 * The id and description stay fixed; only this field is mutable.
	 */
	public void setCategoriName(String value) {
		categoriName = value;
	}
	public String getDescription() {
		return description;
	}
}
