/*
 * Draws a wall segment as a 2*halfSize by halfSize image: horizontal for DEG_0 and DEG_180, and
 * rotated by 90 about its center for other directions. States 1 and 2 replace it with a looping
 * explosion from a 4 by 8 sheet of 128-pixel frames.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Entity;
import com.mimenia.mazegame.data.entity.Wall;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.framework.Graphics;

public class WallSprite extends SpriteView {

	/**
	 * Filled by setModel; the inherited model field is not used here.
	 */
	Wall wall = null;
	int frameDuration = 47;
	int frameColumn = 0;
	int frameRow = 0;
	int frameTimer = frameDuration;
	
	public WallSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		float x = wall.getX();
		float y = wall.getY();
		
		// States 1 and 2 show the explosion animation
		if (wall.getState() != 1 && wall.getState() != 2) {
			if (wall.getDirection() == Rotation.DEG_0 || wall.getDirection() == Rotation.DEG_180) {
				screenX = (int)(wall.getCellX()*tileSize + (x*tileSize - halfSize)) + offsetX;
				// Only half of halfSize is subtracted vertically because the wall is halfSize
				// tall, which centers it on the point.
				screenY = (int)(wall.getCellY()*tileSize + (y*tileSize - halfSize/2)) + offsetY;
				
				g.drawImage(loadImage("wall"), screenX, screenY,
						halfSize*2,  halfSize,
						0, 0, 64, 32);
			} else {
				// The wall's center point; drawing from center minus half its size and rotating
				// about that center keeps the center fixed.
				int screenCX = (int)(x*tileSize + wall.getCellX()*tileSize) + offsetX;
				int screenCY = (int)(y*tileSize + wall.getCellY()*tileSize) + offsetY;
				
				// Other walls are drawn turned by 90 degrees about their center
				g.save();
				g.rotate(90.0f, screenCX, screenCY);
				
				g.drawImage(loadImage("wall"), screenCX - halfSize, screenCY - (halfSize/2),
						halfSize*2,  halfSize,
						0, 0, 64, 32);
				
				g.restore();
			}
		} else {
			int offX = frameColumn*128;
			int offY = frameRow*128;
			
			if (wall.getDirection() == Rotation.DEG_0 || wall.getDirection() == Rotation.DEG_180) {
				screenX = (int)(wall.getCellX()*tileSize + (x*tileSize - halfSize)) + offsetX;
				screenY = (int)(wall.getCellY()*tileSize + (y*tileSize - halfSize/2)) + offsetY;
				
				g.drawImage(loadImage("wall_explosion"), screenX - 112, screenY - 112,
						256,  256,
						offX, offY, 128, 128);
			} else {
				int screenCX = (int)(x*tileSize + wall.getCellX()*tileSize) + offsetX;
				int screenCY = (int)(y*tileSize + wall.getCellY()*tileSize) + offsetY;
								
				// Subtracting 128, half of 256, centers the explosion on the wall's center; the
				// horizontal case measures from the wall's top-left corner instead.
				g.drawImage(loadImage("wall_explosion"), screenCX - 128, screenCY - 128,
						256,  256,
						offX, offY, 128, 128);
			}
			
			//Update Frame
			frameTimer -= deltaTime;
			// The compound subtraction truncates to int before this check.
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
	
	@Override
	public void setModel(Entity e) {
		wall = (Wall) e;
	}
}
