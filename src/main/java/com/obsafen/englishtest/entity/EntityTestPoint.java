/*
 * Pairs a point count with a type name; the count is fixed at construction while the name can be
 * replaced.
 */
package com.obsafen.englishtest.entity;

public class EntityTestPoint {
	int points;
	String typeName;
	public EntityTestPoint(int points, String typeName) {
		this.points = points;
		this.typeName = typeName;
	}
	public int getPoint() {
		return points;
	}
	public String getTypeName() {
		return typeName;
	}
	public void setTypeName(String value) {
		typeName = value;
	}
}
