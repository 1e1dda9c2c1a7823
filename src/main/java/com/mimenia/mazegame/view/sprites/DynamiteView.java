/*
 * Draws a static dynamite image for a Statue model, the full 64 by 64 source scaled into the box
 * of twice halfSize centered on the model's position.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Statue;
import com.mimenia.mazegame.framework.Graphics;

public class DynamiteView extends SpriteView {
	public DynamiteView(int kind) {
		super(kind);
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {
		float worldX = model.getX();
		float worldY = model.getY();
		
		screenX = (int)((worldX * tileSize - halfSize) + ((Statue)model).getCellX() * tileSize) + offsetX;
		screenY = (int)((worldY * tileSize - halfSize) + ((Statue)model).getCellY() * tileSize) + offsetY;
		g.drawImage(loadImage("dynamite"), screenX, screenY, halfSize * 2, halfSize * 2, 0, 0, 64, 64);
	}
}
