/*
 * Draws a straight maze tile. The tile is rotated by the entity's direction about its center,
 * through either the Graphics wrapper or a raw Android Canvas.
 */
package com.mimenia.mazegame.view.sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.impl.GraphicsImage;

public class LinearTileSprite extends TileSprite {

	Rect srcRect = new Rect();
	Rect dstRect = new Rect();
	
	public LinearTileSprite(int kind) {
		super(kind);
	}

	@Override
	public void render(Graphics g, float deltaTime) {
		// Must run first: the parent sets screenX and screenY, which both the rotation pivot and
		// the draw position read.
		super.render(g, deltaTime);
		
		// The save/restore pair keeps the rotation from carrying over into later draws.
		g.save();
		g.rotate(model.getDirection(), screenX + tileSize/2, screenY + tileSize/2);
		
		g.drawImage(loadImage("tile_linear"), screenX, screenY, tileSize, tileSize, 0, 0, 128, 128);
		
		g.restore();
	}

	@Override
	public void renderCanvas(Canvas c) {
		super.renderCanvas(c);
		
		c.save();
		c.rotate(model.getDirection(), screenX + tileSize/2, screenY + tileSize/2);
		
		// The rectangles are reused fields, so every edge is rewritten on each call; loadImage
		// must return a GraphicsImage for the cast below.
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = 128;
		srcRect.bottom = 128;
		dstRect.left = screenX;
		dstRect.top = screenY;
		dstRect.right = screenX + tileSize;
		dstRect.bottom = screenY + tileSize;
		c.drawBitmap(((GraphicsImage)loadImage("tile_linear")).getBitmap(), srcRect, dstRect, null);
		
		c.restore();
	}

}
