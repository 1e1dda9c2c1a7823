/*
 * Draws a bomb pickup as a square image centered on its position inside its grid cell.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Pickup;
import com.mimenia.mazegame.framework.Graphics;

public class NormalBombSprite extends SpriteView {

	public NormalBombSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		float x = model.getX();
		float y = model.getY();
		// Cell index times tileSize, plus the in-cell fraction times tileSize, minus halfSize,
		// centers the square on the point; model must be a Pickup.
		screenX = (int)(((Pickup)model).getCellX()*tileSize + (x*tileSize - halfSize)) + offsetX;
		screenY = (int)(((Pickup)model).getCellY()*tileSize + (tileSize*y - halfSize)) + offsetY;
		
		g.drawImage(loadImage("normalbomb"), screenX, screenY,
				halfSize * 2,  halfSize * 2,
				0, 0, 64, 64);
	}
}
