/*
 * Draws the player image, unrotated, centered on a Projectile entity's position within its cell.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Projectile;
import com.mimenia.mazegame.framework.Graphics;

public class PlainPlayerSprite extends SpriteView {

	public PlainPlayerSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		float x = model.getX();
		float y = model.getY();
		// The cast needs model to be a Projectile; subtracting halfSize centers the 2*halfSize
		// square on the point.
		screenX = (int)(((Projectile)model).getCellX()*tileSize + (x*tileSize - halfSize)) + offsetX;
		screenY = (int)(((Projectile)model).getCellY()*tileSize + (tileSize*y - halfSize)) + offsetY;
		
		g.drawImage(loadImage("player"), screenX, screenY,
				halfSize * 2,  halfSize * 2,
				0, 0, 64, 64);
		
	}

}
