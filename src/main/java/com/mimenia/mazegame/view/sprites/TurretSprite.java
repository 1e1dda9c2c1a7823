/*
 * Draws a turret enemy rotated to its direction: enlarged while paused, jittering while charging,
 * normal otherwise. States 1 and 2 instead play a looping explosion from a 4 by 8 sheet of
 * 128-pixel frames.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Turret;
import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.framework.Graphics;

import java.util.Random;

public class TurretSprite extends SpriteView {

	int frameDuration = 31;
	int frameColumn = 0;
	int frameRow = 0;
	int frameTimer = frameDuration;
	Random random = new Random();
	
	public TurretSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		float x = model.getX();
		float y = model.getY();
		// States 1 and 2 show the explosion animation
		if (((Walker)model).getState() != 1 && ((Walker)model).getState() != 2) {
			// The model must be a Walker here and also a Turret for the isCharging check.
			screenX = (int)(((Walker)model).getCellX()*tileSize + (x*tileSize - halfSize)) + offsetX;
			screenY = (int)(((Walker)model).getCellY()*tileSize + (tileSize*y - halfSize)) + offsetY;
			
			if (((Walker)model).isPaused()) {
				g.save();
				g.rotate(model.getDirection(), screenX + halfSize, screenY + halfSize);
				
				// Drawn 15 pixels bigger on every side, so its center stays in place.
				g.drawImage(loadImage("turret_enemy"), screenX - 15, screenY - 15,
						halfSize * 2 + 30,  halfSize * 2 + 30,
						0, 0, 64, 64);
				
				g.restore();
			} else {
				if (((Turret)model).isCharging()) {
					// Shake the turret slightly while charging
					int shakeXOffset = random.nextInt(5) - 2;
					// nextInt(5) - 2 gives an offset from -2 to 2 on each axis, picked afresh
					// every frame.
					int shakeYOffset = random.nextInt(5) - 2;
					
					g.save();
					g.rotate(model.getDirection(), screenX + halfSize, screenY + halfSize);
					
					g.drawImage(loadImage("turret_enemy"), screenX + shakeXOffset, 
							screenY + shakeYOffset,
							halfSize * 2,  halfSize * 2,
							0, 0, 64, 64);
					
					g.restore();
				} else {
					g.save();
					g.rotate(model.getDirection(), screenX + halfSize, screenY + halfSize);
					
					g.drawImage(loadImage("turret_enemy"), screenX, screenY,
							halfSize * 2,  halfSize * 2,
							0, 0, 64, 64);
					
					g.restore();
				}
			}
		} else {
			// The explosion reuses screenX and screenY from the last normal frame; the 256-pixel
			// image starts 92 pixels up and left of that point.
			int offX = frameColumn*128;
			int offY = frameRow*128;
	
			g.drawImage(loadImage("enemy_explosion"), screenX - 92, screenY - 92,
					256,  256,
					offX, offY, 128, 128);
			
			//Update Frame
			frameTimer -= deltaTime;
			// The truncated timer counts down frameDuration per frame; the sheet is then read left
			// to right and top to bottom, looping back to the first frame.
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
