package com.mimenia.mazegame.view;

import com.mimenia.mazegame.data.util.AssetCache;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.TouchEvent;

/**
 * A sprite button centered on originX, originY, cycling idle, disabled and pressed states; states
 * are plain ints 0, 1 and 2.
 */
public class Button2 {
	int idleState = 0;
	int disabledState = 1;
	int pressedState = 2;
	int pressDuration = 400;
	AssetCache assets = null;
	
	int originX;
	int originY;
	int width;
	int height;
	int left;
	int top;
	int state = idleState;
	int stateTimer = pressDuration;
	boolean disablePending = false;
	float scale = 0;
	
	String spriteName;
	
	public Button2(int oX, int oY, int w, int h, float s, String sprite) {
		originX = oX;
		originY = oY;
		width = w;
		height = h;
		left = originX - width / 2;
		top = originY - height / 2;
		spriteName = sprite;
		scale = s;
		assets = AssetCache.getInstance();
	}

	public boolean tryPress(TouchEvent event) {
		// A scale of 0 means unscaled; otherwise the hit box grows right and down from the
		// unscaled top-left corner, e.g. 50 x 1.25 = 62.
		int w = (scale == 0) ? width : (int)(width*scale);
		int h = (scale == 0) ? height : (int)(height*scale);
		boolean pressed = false;
		
		// Only an idle button can be pressed; a press then stays in pressedState until update runs
		// down the timer.
		if(state == idleState && event.x > left && event.x < left+w &&
				event.y > top && event.y < top+h){
			state = pressedState;
			pressed = true;
		}
		
		return pressed;
	}
	
	public boolean isTouched(TouchEvent event) {
		int w = (scale == 0)? width : (int)(width*scale);
		int h = (scale == 0)? height : (int)(height*scale);
		
		if(event.x > left && event.x < left+w &&
				event.y > top && event.y < top+h)
			return true;
		return false;
	}
	
	public void update(float deltaTime){
		if(state == pressedState){
			stateTimer -= deltaTime;
			
			// When the press ends, a setDisabled(true) received during the press is applied now,
			// returning to disabled instead of idle.
			if(stateTimer <= 0) {
				stateTimer = pressDuration;
				
				if(disablePending) {
					disablePending = false;
					state = disabledState;
				}else
					state = idleState;
			}
		}
	}

	public void draw(Graphics g, float deltaTime){
		// The disabled state draws the "_disabled" image, scaled to the size of the normal image's
		// source rectangle.
		if(state == disabledState){
			//Draw disabled state
			if(scale != 0){
				g.drawImage(assets.getImage(spriteName+"_disabled"), left, top, (int)(width*scale), (int)(height*scale),
						0, 0, assets.getImage(spriteName).getWidth(),  assets.getImage(spriteName).getHeight());
			}else{
				g.drawImage(assets.getImage(spriteName+"_disabled"), left, top);
			}
		} else {
			if(scale != 0){
				g.drawImage(assets.getImage(spriteName), left, top, (int)(width*scale), (int)(height*scale),
						0, 0, assets.getImage(spriteName).getWidth(),  assets.getImage(spriteName).getHeight());
			}else{
				g.drawImage(assets.getImage(spriteName), left, top);
			}
		}
	}
	
	public void setDisabled(boolean disabled){
		// Disabling during a press is deferred so the press animation is not cut short.
		if(disabled){
			if(state == pressedState){
				disablePending = true;
			}else
				state = disabledState;
		}
		
		if(!disabled && state == disabledState){
			state = idleState;
		}
		if(!disabled)
			disablePending = false;
	}
}
