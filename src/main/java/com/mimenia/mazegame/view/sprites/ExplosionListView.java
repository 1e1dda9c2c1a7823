/*
 * Renders an explosion as a list of segments, handing each one to its own view.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.Segment;
import com.mimenia.mazegame.data.entity.Trail;
import com.mimenia.mazegame.framework.Graphics;

import java.util.ArrayList;

public class ExplosionListView extends SpriteView {
	ArrayList<Segment> explosions = null;
	
	public ExplosionListView(int kind) {
		super(kind);
		explosions = new ArrayList<Segment>();
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {		
		// The list is re-read from the Trail model on every render, so segments the model adds or
		// removes show up at once.
		explosions = ((Trail)model).getSegments();
		
		//Render all segments of the explosion
		for(int i = 0 ; i < explosions.size() ; i++){
			explosions.get(i).getView().render(g, elapsedTime);
		}		
	}
}
