/*
 * Models an axis-aligned rectangle by its edges; the constructor and set both recompute width and
 * height from those edges.
 */
package com.mimenia.mazegame.data.util;

public class Rect2 {

	public float left, top, right, bottom, width, height;

	public Rect2(float left, float top, float right, float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		width = right - left;
		height = bottom - top;
	}

	/**
	 * Edges are inclusive, so a point on the border counts as inside.
	 */
	public boolean contains(float x, float y) {
		return x >= left && x <= right && y >= top && y <= bottom;
	}

	public void set(float left, float top, float right, float bottom) {
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
		width = right - left;
		height = bottom - top;
	}

}
