/*
 * Base for grid tiles: converts the entity's coordinates to a cell-aligned screen position that
 * subclasses then draw at.
 */
package com.mimenia.mazegame.view.sprites;

import android.graphics.Canvas;

import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.framework.Graphics;

/**
 * Base for grid tiles; EASY levels shrink tile size and inset to 82 percent.
 */
public abstract class TileSprite extends GameSprite {
	
	int tileSize = 128;
	int inset = 32;
	
	public TileSprite(int kind) {
		this.kind = kind;
		
		if (kind == Level.EASY) {
			// Compound assignment truncates to int, so 128 becomes 104 and 32 becomes 26.
			tileSize *= 0.82f;
			inset *= 0.82f;
		}
	}
	
	@Override
	public void render(Graphics g, float deltaTime) {
		// Casting to int drops the fraction, so x 3.7 gives 64 + 3*128 = 448.
		screenX = offsetX + (((int)(model.getX()))*tileSize);
		screenY = offsetY + (((int)(model.getY()))*tileSize);
	}
	
	@Override
	public void renderCanvas(Canvas c) {
		screenX = offsetX + (((int)(model.getX()))*tileSize);
		screenY = offsetY + (((int)(model.getY()))*tileSize);
	}

}
