/*
 * Draws a walking enemy from a Walker model: outside states 1 and 2 it draws a rotated sprite,
 * switching to a larger eating image while paused, and in states 1 and 2 it plays a 32-frame
 * explosion sheet.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.framework.Graphics;

public class NormalEnemyView extends SpriteView {
	
	int frameDuration = 31;
	int column = 0;
	int row = 0;
	int frameTimer = frameDuration;
	
	public NormalEnemyView(int kind){
		super(kind);
	}

	@Override
	public void render(Graphics g, float elapsedTime) {
		float worldX = model.getX();
		float worldY = model.getY();
		
		if(((Walker)model).getState()!=1 && ((Walker)model).getState()!=2){
			screenX = (int)((worldX * tileSize - halfSize) + ((Walker)model).getCellX() * tileSize) + offsetX;
			screenY = (int)((worldY * tileSize - halfSize) + ((Walker)model).getCellY() * tileSize) + offsetY;
			
			//Draw the enlarged eating sprite while paused
			if (((Walker) model).isPaused()) {
				g.save();
				// Rotation pivots on the sprite's center, screenX plus halfSize, and save and
				// restore keep it from affecting later draws.
				g.rotate(model.getDirection(), screenX + halfSize, screenY + halfSize);
				g.drawImage(loadImage("normal_enemy_eating"), screenX - 15, screenY - 15, halfSize * 2 + 30, halfSize * 2 + 30, 0, 0, 64, 64);
				g.restore();
			} else {
				g.save();
				g.rotate(model.getDirection(), screenX + halfSize, screenY + halfSize);
				g.drawImage(loadImage("normal_enemy"), screenX, screenY, halfSize * 2 , halfSize * 2, 0, 0, 64, 64);
				g.restore();
			}
		}else{
			int px = column*128;
			int py = row*128;
			// screenX and screenY keep the last walking position, so the explosion plays where the
			// enemy was last drawn.
			g.drawImage(loadImage("enemy_explosion"), screenX - 64, screenY - 64, 192, 192, px, py, 128, 128);
			
			frameTimer -= elapsedTime;
			if(frameTimer <= 0){
				frameTimer = frameDuration;
				column++;
				if(column > 3){
					column = 0;
					row++;
					if(row > 7){
						row = 0; column = 0;
					}
				} 		
			}
		}
	}

}
