/*
 * Draws a cross image over the base tile, either through the framework Graphics or straight onto
 * an Android Canvas, scaling the 128 by 128 source to tileSize.
 */
package com.mimenia.mazegame.view.sprites;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.impl.GraphicsImage;

public class CrossTileView extends TileSprite {
	Rect sourceRect = null;
	Rect destRect = null;
	
	public CrossTileView(int kind){
		super(kind);
		// The rects are kept in fields and refilled on each renderCanvas call, so no Rect is
		// created per draw.
		sourceRect = new Rect();
		destRect = new Rect();
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {
		super.render(g, elapsedTime);
		g.drawImage(loadImage("tile_cross"), screenX, screenY, tileSize, tileSize, 0, 0, 128, 128);
	}
	
	@Override
	public void renderCanvas(Canvas c) {
		super.renderCanvas(c);
		
		sourceRect.left = 0;
		sourceRect.top = 0;
		sourceRect.right = 128;
		sourceRect.bottom = 128;
		
		destRect.left = screenX;
		destRect.top = screenY;
		destRect.right = screenX + tileSize;
		destRect.bottom = screenY + tileSize;
		
		c.drawBitmap(((GraphicsImage)loadImage("tile_cross")).getBitmap(), sourceRect, destRect, null);
	}
}
