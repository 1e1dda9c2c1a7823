/*
 * Tests touch points against a circle by comparing squared distances, edge included: radius 10 and
 * offset (6, 8) give 100 <= 100, a hit.
 */
package com.mimenia.mazegame.data.util;

/**
 * Round touch area around its centre.
 */
public class CircleButton {

	public float x, y;
	float radius;

	public CircleButton(float x, float y, float radius) {
		this.x = x;
		this.y = y;
		this.radius = radius;
	}

	public boolean contains(float x, float y) {
		float dx = x - this.x;
		float dy = y - this.y;
		return dx * dx + dy * dy <= radius * radius;
	}
}
