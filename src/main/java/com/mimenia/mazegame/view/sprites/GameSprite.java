/*
 * Base for drawable game objects: stores the entity to draw, screen offsets that subclasses add to
 * computed positions, and the shared asset cache that loadImage reads named images from.
 */
package com.mimenia.mazegame.view.sprites;

import android.graphics.Canvas;

import com.mimenia.mazegame.data.entity.Entity;
import com.mimenia.mazegame.data.util.AssetCache;
import com.mimenia.mazegame.framework.GameSurface;
import com.mimenia.mazegame.framework.Graphics;

public abstract class GameSprite {
	int offsetX = 64;
	int offsetY = 10;
	
	int screenX = 0;
	int screenY = 0;
	
	int kind = 0;
	
	Entity model = null;
	
	AssetCache assets = null;
	
	public GameSprite() {
		assets = AssetCache.getInstance();
	}
	
	/**
	 * Does nothing by default; tile sprites override it.
	 */
	public void renderCanvas(Canvas c) {}
	
	public abstract void render(Graphics g, float deltaTime);
	
	protected GameSurface loadImage(String resName) {
		return assets.getImage(resName);
	}
	
	public void setModel(Entity e) {
		model = e;
	}

	public int getKind() {
		return kind;
	}
}
