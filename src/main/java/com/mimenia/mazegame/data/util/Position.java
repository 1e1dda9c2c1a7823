package com.mimenia.mazegame.data.util;

/**
 * Float point, changed in place by its owners.
 */
public class Position {

	/**
	 * The fields are public, so owners may write x and y directly instead of through the setters.
	 */
	public float x, y;

	public Position(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}
}
