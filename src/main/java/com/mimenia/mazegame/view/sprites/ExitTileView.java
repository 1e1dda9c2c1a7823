/*
 * Draws the exit image over the base tile, rotated about the tile's center by the model's
 * direction, through either the framework Graphics or an Android Canvas.
 */
package com.mimenia.mazegame.view.sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.impl.GraphicsImage;

public class ExitTileView extends TileSprite {
	Rect sourceRect = null;
	Rect destRect = null;
	
	public ExitTileView(int kind){
		super(kind);
		sourceRect = new Rect();
		destRect = new Rect();
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {
		super.render(g, elapsedTime);
		
		// save and restore bracket the rotation so it does not carry over to later draws on the
		// same surface.
		g.save();
		g.rotate(model.getDirection(), screenX + tileSize / 2, screenY + tileSize / 2);
		g.drawImage(loadImage("tile_exit"), screenX, screenY, tileSize, tileSize, 0, 0, 128, 128);
		g.restore();
	}
	
	@Override
	public void renderCanvas(Canvas c) {
		super.renderCanvas(c);
		
		c.save();
		c.rotate(model.getDirection(), screenX + tileSize / 2, screenY + tileSize / 2);
		
		sourceRect.left = 0;
		sourceRect.top = 0;
		sourceRect.right = 128;
		sourceRect.bottom = 128;
		
		destRect.left = screenX;
		destRect.top = screenY;
		destRect.right = screenX + tileSize;
		destRect.bottom = screenY + tileSize;
		
		// The bitmap is drawn inside the rotated canvas, so destRect stays the unrotated tile
		// square.
		c.drawBitmap(((GraphicsImage)loadImage("tile_exit")).getBitmap(), sourceRect, destRect, null);
		c.restore();
	}
	
}
