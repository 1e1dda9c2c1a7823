/*
 * Draws a T-shaped maze tile. It is rotated about the tile center by the entity's direction,
 * through either the Graphics wrapper or an Android Canvas.
 */
package com.mimenia.mazegame.view.sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.impl.GraphicsImage;

public class TTileSprite extends TileSprite {

	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	
	public TTileSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		// Runs first because it computes the screenX and screenY used by the pivot and the draw.
		super.render(g, deltaTime);
		
		// Without restore, the rotation would stay applied to whatever is drawn next.
		g.save();
		g.rotate(model.getDirection(), screenX + tileSize/2, screenY + tileSize/2);
		
		g.drawImage(loadImage("tile_t"), screenX, screenY, tileSize, tileSize, 0, 0, 128, 128);
		
		g.restore();
	}
	
	@Override
	public void renderCanvas(Canvas c) {
		super.renderCanvas(c);
		c.save();
		c.rotate(model.getDirection(), screenX + tileSize/2, screenY + tileSize/2);
		
		// Both rectangles are reused fields; the source is the image's top-left 128-pixel square,
		// stretched to a tileSize square at the tile's position.
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = 128;
		srcRect.bottom = 128;
		dstRect.left = screenX;
		dstRect.top = screenY;
		dstRect.right = screenX + tileSize;
		dstRect.bottom = screenY + tileSize;
		c.drawBitmap(((GraphicsImage)loadImage("tile_t")).getBitmap(), srcRect, dstRect, null);
		
		
		c.restore();
	}

}
