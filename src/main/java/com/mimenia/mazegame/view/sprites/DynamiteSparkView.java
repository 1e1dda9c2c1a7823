/*
 * Draws the dynamite image for a Shooter model and a looping 32-frame spark over it, offset 25
 * right and 15 up, advancing one frame each time the 25-unit timer runs out.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Shooter;
import com.mimenia.mazegame.framework.Graphics;

public class DynamiteSparkView extends SpriteView {
	int frameDuration = 25;
	int column = 0;
	int row = 0;
	int frameTimer = frameDuration;
	
	public DynamiteSparkView(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float elapsedTime) {
		float worldX = model.getX();
		float worldY = model.getY();
		
		screenX = (int)((worldX * tileSize - halfSize) + ((Shooter)model).getCellX() * tileSize) + offsetX;
		screenY = (int)((worldY * tileSize - halfSize) + ((Shooter)model).getCellY() * tileSize) + offsetY;
		g.drawImage(loadImage("dynamite"), screenX, screenY, halfSize * 2, halfSize * 2, 0, 0, 64, 64);
		
		int px = column*64;
		int py = row*64;
		g.drawImage(loadImage("spark_sprite"), screenX + 25, screenY - 15, halfSize * 2, halfSize * 2, px, py, 64, 64);
		
		//Update time cycle of spark animation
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
