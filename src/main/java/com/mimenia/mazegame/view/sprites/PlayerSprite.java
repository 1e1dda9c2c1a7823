/*
 * Draws the living player rotated to its direction. In states 1 and 2 it draws a looping explosion
 * instead, taken from a four-column, eight-row sheet of 128-pixel frames and advanced by elapsed
 * time.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Entity;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.framework.Graphics;

public class PlayerSprite extends SpriteView {

	int frameDuration = 38;
	int frameColumn = 0;
	int frameRow = 0;
	int frameTimer = frameDuration;
	
	/**
	 * Filled by setModel instead of the inherited model field, which stays unset for this sprite.
	 */
	Player player = null;
	
	public PlayerSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		if (!player.isDead()) {
			float x = player.getX();
			float y = player.getY();
			
			// States 1 and 2 show the explosion animation
			if (player.getState() != 1 && player.getState() != 2) {
				screenX = (int)(player.getCellX()*tileSize + (x*tileSize - halfSize)) + offsetX;
				screenY = (int)(player.getCellY()*tileSize + (y*tileSize - halfSize)) + offsetY;
				
				g.save();
				g.rotate(player.getDirection(), screenX + halfSize, screenY + halfSize);
				
				g.drawImage(loadImage("player"), screenX, screenY,
						halfSize * 2,  halfSize * 2,
						0, 0, 64, 64);
				
				g.restore();
			} else {
				// The explosion reuses screenX and screenY from the last normal frame, since they
				// are not recomputed in this branch.
				int offX = frameColumn*128;
				int offY = frameRow*128;
	
				g.drawImage(loadImage("enemy_explosion"), screenX - 92, screenY - 92,
						256,  256,
						offX, offY, 128, 128);
				
				//Update Frame
				frameTimer -= deltaTime;
				// The compound subtraction narrows back to int; at zero the frame steps right,
				// moves to the next row after column 3, and returns to the first frame after row
				// 7.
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
	}

	@Override
	public void setModel(Entity model) {
		player = (Player) model;
	}

}
