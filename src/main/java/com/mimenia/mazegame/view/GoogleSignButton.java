package com.mimenia.mazegame.view;

import com.mimenia.mazegame.data.util.AssetCache;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.TouchEvent;

/**
 * Button drawn at a fixed centre; its two looks are picked by state, the signed-out image under
 * imageName and "sign_out_google" while signed in.
 */
public class GoogleSignButton {
	
	int stateSignedOut = 0;
	int stateSignedIn = 1;
	
	AssetCache assets = null;
	
	int centerX = 0;
	int centerY = 0;
	int left = 0;
	int top = 0;
	int width = 0;
	int height = 0;
	int state = stateSignedOut;
	float scale = 0;

	
	String imageName = null;
	
	public GoogleSignButton(int x, int y, int width, int height, float scale, String name)
	{	
		this.centerX = x;
		this.centerY = y;
		this.width = width;
		this.height = height;
		// Left and top come from the unscaled size, so with a scale the button grows right and
		// down from this corner, not around the centre.
		left = centerX - this.width / 2;
		top = centerY - this.height / 2;
		imageName = name;
		this.scale = scale;
		assets = AssetCache.getInstance();
	}
	
	public boolean contains(TouchEvent event){
		int scaledWidth = 0;
		int scaledHeight = 0;
		
		// A scale of 0 means unscaled; otherwise the hit box matches the drawn size, e.g. width
		// 200 at scale 0.5 gives 100.
		scaledWidth = scale == 0 ? width : (int)(width * scale);
		scaledHeight = scale == 0 ? height : (int)(height * scale);
		
		// Strict comparisons, so a touch exactly on the edge is outside.
		if (event.x > left && event.x < left + scaledWidth &&
				event.y > top && event.y < top + scaledHeight) {
			return true;
		}
		else
			return false;
	}
	
	public void draw(Graphics g, float deltaTime){
		if (state == stateSignedIn) {
			
			if (scale != 0)
			{
				// The source rectangle uses the size of imageName, not of "sign_out_google", so
				// both images must share dimensions or the signed-in one is cropped or stretched.
				g.drawImage(assets.getImage("sign_out_google"), left, top, (int)(width * scale), (int)(height * scale), 0, 0, 
						assets.getImage(imageName).getWidth(), assets.getImage(imageName).getHeight());
			}
			else
			{
				g.drawImage(assets.getImage("sign_out_google"), left, top);
			}
			
		}
		else
		{
			if (scale != 0)
			{
				g.drawImage(assets.getImage(imageName), left, top, (int)(width * scale), (int)(height * scale), 0, 0, 
						assets.getImage(imageName).getWidth(), assets.getImage(imageName).getHeight());
			}
			else
			{
				g.drawImage(assets.getImage(imageName), left, top);
			}
		}
	}
	
	public void setSignedIn(boolean signedIn){
		if (signedIn) {
			state = stateSignedIn;
		}
		
		// Clearing only from the signed-in state leaves any other state value alone.
		if (!signedIn && state == stateSignedIn) {
			state = stateSignedOut;
		}
	}
	
	public boolean isSignedIn(){
		return state == stateSignedIn;
	}
	
}
