/*
 * Tests circle overlap by comparing the squared distance between centres with the squared sum of
 * the radii; circles that only touch count as overlapping.
 */
package com.mimenia.mazegame.data.util;

public class Collision {

	public static boolean circlesOverlap(Position p1, float r1,
			Position p2, float r2) {
		float dx = p1.getX() - p2.getX();
		float dy = p1.getY() - p2.getY();
		float radiusSum = r1 + r2;
		return dx * dx + dy * dy <= radiusSum * radiusSum;
	}	
}
