/*
 * A sprite view whose render draws nothing and keeps no state.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.framework.Graphics;

public class EmptyView extends SpriteView {
	public EmptyView(int kind) {
		super(kind);
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {
	}
}
