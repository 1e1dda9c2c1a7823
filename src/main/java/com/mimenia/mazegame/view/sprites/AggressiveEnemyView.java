/*
 * Draws a chasing enemy whose model is cast to both Walker and Chaser: outside states 1 and 2 it
 * picks a passive or chasing sprite by phase, rotates it to the model's direction and adds a
 * question mark while scattering; in states 1 and 2 it plays a 32-frame explosion sheet.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Chaser;
import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.framework.GameSurface;
import com.mimenia.mazegame.framework.Graphics;

public class AggressiveEnemyView extends SpriteView {
	GameSurface passiveSprite = null;
	GameSurface chasingSprite = null;
	GameSurface questionSprite = null;
	GameSurface currentSprite = null;
	
	int frameDuration = 31;
	int column = 0;
	int row = 0;
	int frameTimer = frameDuration;
	
	public AggressiveEnemyView(int kind){
		super(kind);
		passiveSprite = loadImage("agressive_passive_enemy");
		chasingSprite = loadImage("agressive_chasing_enemy");
		questionSprite = loadImage("question_mark");
		currentSprite = passiveSprite;
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {
		float worldX = model.getX();
		float worldY = model.getY();
		
		if(((Walker)model).getState()!=1 && ((Walker)model).getState()!=2){
			//Select the right sprite
			if(((Chaser)model).getPhase() == Chaser.IDLE){
				currentSprite = passiveSprite;
			} else {
				currentSprite = chasingSprite;
			}
			
			// Position is a tile fraction plus the cell index; minus halfSize centers the sprite,
			// e.g. tileSize 128, halfSize 32, worldX 0.5, cell 2 gives 288 plus offsetX, a box
			// around pixel 320.
			screenX = (int)((worldX * tileSize - halfSize) + ((Walker)model).getCellX() * tileSize) + offsetX;
			screenY = (int)((worldY * tileSize - halfSize) + ((Walker)model).getCellY() * tileSize) + offsetY;
		
			if(((Chaser)model).isScattering()){
				g.drawImage(questionSprite, screenX + 30, screenY - 25, 40, 40, 0, 0, 30, 30);
			}
			
			//Draw enlarged while paused
			if (((Walker) model).isPaused()) {
				g.save();
				g.rotate(model.getDirection(), screenX + halfSize, screenY + halfSize);
				// The paused sprite grows by 15 pixels on each side, keeping the same center as
				// the normal draw.
				g.drawImage(currentSprite, screenX - 15, screenY - 15, halfSize * 2 + 30, halfSize * 2 + 30, 0, 0, 64, 64);
				g.restore();
			} else {
				g.save();
				g.rotate(model.getDirection(), screenX + halfSize, screenY + halfSize);
				g.drawImage(currentSprite, screenX, screenY, halfSize * 2 , halfSize * 2, 0, 0, 64, 64);
				g.restore();
			}
		} else {
			//Render exploding
			int px = column*128;
			int py = row*128;
			// screenX and screenY are not recomputed here, so the explosion stays where the enemy
			// was last drawn.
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
