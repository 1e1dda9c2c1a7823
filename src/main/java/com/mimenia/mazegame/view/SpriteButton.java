/*
 * Button2 variant that picks its sprite image by button state and can draw it turned around its
 * origin.
 */
package com.mimenia.mazegame.view;

import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.framework.Graphics;

public class SpriteButton extends Button2
{
	int rotation = 0;

	public SpriteButton(int x, int y, int width, int height, String spriteName, int rotation) {
		super(x, y, width, height, 0.0f, spriteName);	
		this.rotation = rotation;
	}
	
    @Override
    public void draw(Graphics g, float deltaTime) {	
    	// For Rotation.DEG_270, the sprite is drawn rotated 180 degrees around originX, originY,
    	// inside save and restore so later drawing is not rotated.
    	if (rotation == Rotation.DEG_270)
    	{
    		g.save();
        	g.rotate(180, originX,originY);
    	}
        // The disabled state shows the "_disabled" sprite.
        if (state == disabledState) {
        	g.drawImage(assets.getImage(spriteName+"_disabled"), left, top);
        }
        else if(state == pressedState) {
        	g.drawImage(assets.getImage(spriteName+"_pushed"), left, top);
        }
        else {
        	g.drawImage(assets.getImage(spriteName), left, top);
        }
		if (rotation == Rotation.DEG_270)
		{
			g.restore();
		}
    }
}
