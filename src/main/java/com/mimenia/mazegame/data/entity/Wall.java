/*
 * Defines a wall actor whose axis-aligned bounds are computed once, from its cell position, its
 * offsets inside the cell and its rotation. The constructor attaches the wall to that cell, reset
 * detaches it again, and each update only counts down its timer.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class Wall extends Actor {

	float length = 0.5f;
	float thickness = 0.25f;
	float left; float top; float right; float bottom;
	Rect2 bounds = null;

	public Wall(float wl, float wt, int rotation, Block cell, GameSprite sprite) {
		super(wl, wt, rotation, cell, sprite);
		
		// walls at 0 and 180 degrees are wide and flat, the others narrow and tall
		if (rotation == Rotation.DEG_180 || rotation == Rotation.DEG_0) {
			// Example: a cell at (2, 3) with wl 0.5, wt 0.125 and rotation 0 gives left 2.25, top
			// 3.0, right 2.75 and bottom 3.25, a strip 0.5 wide and 0.25 high.
			left = cell.getX() + wl - length/2;
			top = cell.getY() + wt - thickness/2;
			right = cell.getX() + wl + length/2;
			bottom = cell.getY() + wt + thickness/2;	
		} else {
			left = cell.getX() + wl - thickness/2;
			top = cell.getY() + wt - length/2;
			right = cell.getX() + wl + thickness/2;
			bottom = cell.getY() + wt + length/2;			
		}
		
		bounds = new Rect2(left, top, right, bottom);			
		
		cell.attachSlot(this);
		timeLeft = 1500;

	}
	
	public boolean containsPoint(Position p) {
		return (bounds.contains(p.x, p.y));
	}
	
	@Override
	public void update(float deltaTime) {
		countDown(deltaTime);
	}
	
	@Override
	public void reset() {
		state = ACTIVE;
		getCell().detachSlot(this);
	}

}
