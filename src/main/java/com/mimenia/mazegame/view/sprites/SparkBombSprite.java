/*
 * Draws a bomb centered in its cell, then an animated spark overlay cycling through a 4 by 8 sheet
 * of 64-pixel frames.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.TrailSpawner;
import com.mimenia.mazegame.framework.Graphics;

public class SparkBombSprite extends SpriteView {

	int frameDuration = 25;
	int frameColumn = 0;
	int frameRow = 0;
	int frameTimer = frameDuration;
	
	public SparkBombSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		float x = model.getX();
		float y = model.getY();
		// model must be a TrailSpawner for these casts.
		screenX = (int)(((TrailSpawner)model).getCellX()*tileSize + (x*tileSize - halfSize)) + offsetX;
		screenY = (int)(((TrailSpawner)model).getCellY()*tileSize + (tileSize*y - halfSize)) + offsetY;

		g.drawImage(loadImage("normalbomb"), screenX, screenY,
				halfSize * 2,  halfSize * 2,
				0, 0, 64, 64);
		
		//Draw Spark
		g.drawImage(loadImage("spark_sprite"), screenX+25, screenY-25,
					halfSize * 2,  halfSize * 2,
					frameColumn*64, frameRow*64, 64, 64);
		
		//Update Frame
		frameTimer -=  deltaTime;
		// Each frame shows for frameDuration time units. For example, column 3 of row 2 advances
		// to column 0 of row 3, and row 7, column 3 wraps back to the first frame.
		if (frameTimer <=  0) {
			frameTimer = frameDuration;
			frameColumn++;
			if (frameColumn > 3) {
				frameColumn = 0;
				frameRow++;
				if (frameRow > 7) {
					frameColumn = 0;
					frameRow = 0;
				}
			}
		}
	}
}
