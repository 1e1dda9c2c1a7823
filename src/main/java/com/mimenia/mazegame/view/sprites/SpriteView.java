package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.Level;

public abstract class SpriteView extends GameSprite {
	int tileSize = 128;
	int baseSize = 32;
	int halfSize = 32;
	
	public SpriteView(int kind) {
		this.kind = kind;
		// EASY levels shrink all sizes to 82%, truncated: 128 becomes 104, 32 becomes 26.
		if(kind == Level.EASY) {
			tileSize *= 0.82f;
			baseSize *= 0.82f;
			halfSize *= 0.82f;
		}
	}
}
