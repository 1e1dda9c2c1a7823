/*
 * Draws one explosion segment as a looping 32-frame sheet of 64-pixel cells, stepping a frame each
 * time the 25-unit timer runs out.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Segment;
import com.mimenia.mazegame.framework.Graphics;

public class ExplosionView extends SpriteView {
	int frameDuration = 25;
	int column = 0;
	int row = 0;
	boolean looping = true;
	int frameTimer = frameDuration;
	
	public ExplosionView(int kind) {
		super(kind);
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {
		float worldX = model.getX();
		float worldY = model.getY();
		
		screenX = (int)((worldX * tileSize - halfSize) + ((Segment)model).getCellX() * tileSize) + offsetX;
		screenY = (int)((worldY * tileSize - halfSize) + ((Segment)model).getCellY() * tileSize) + offsetY;
		
		int px = column*64;
		int py = row*64;
		// The box is twice the sprite size with the same center: with halfSize 32 it is 128 pixels
		// wide, starting 32 before screenX.
		g.drawImage(loadImage("explosion_sprite"), screenX - halfSize, screenY - halfSize, halfSize * 4, halfSize * 4, px, py, 64, 64);
		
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
