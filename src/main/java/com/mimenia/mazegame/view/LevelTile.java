/*
 * A level button that draws a medal-dependent image, the level number, the best score and a
 * leaderboard icon, and reports taps on that icon. The constructor turns the medal code into a key
 * suffix, and draw appends that suffix to the base image name. Disabled tiles use the "_disabled"
 * image alone.
 */
package com.mimenia.mazegame.view;

import android.graphics.Color;
import android.graphics.Paint;

import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.TouchEvent;

public class LevelTile extends Button2{
	
	int levelNumber = 0;
	int score = -1;
	Paint numberPaint;
	Paint borderPaint;
	String medal = "N";
	
	public LevelTile(int x, int y, int width, int height, String imageName, int levelNumber, int score, int medalCode) 
	{
		super(x, y, width, height, 0, imageName);
	
		this.levelNumber = levelNumber;
		this.score = score;
		
		// Codes 0, 3, 2 and 1 mean none, bronze, silver and gold; any other code keeps the default
		// "N" and is drawn like no medal.
		if(medalCode == 0)
			medal = "N";
		else if(medalCode == 3)
			medal = "bronze";
		else if(medalCode == 2)
			medal = "silver";
		else if(medalCode == 1)
			medal = "gold";
		
		numberPaint = new Paint();
		numberPaint.setTextSize(50);
		numberPaint.setTextAlign(Paint.Align.CENTER);
		numberPaint.setAntiAlias(true);
		numberPaint.setColor(Color.WHITE);
		
			borderPaint = new Paint();
			borderPaint.setTextSize(50);
			borderPaint.setTextAlign(Paint.Align.CENTER);
			borderPaint.setAntiAlias(true);
			borderPaint.setColor(Color.rgb(218, 165, 32));
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setStrokeWidth(1);
		
	}
	
	@Override
	public void draw(Graphics g, float deltaTime)
	{
		// disabledState marks the locked look here; locked tiles show neither number, score nor
		// podium.
		if (state == disabledState) {
			g.drawImage(assets.getImage(spriteName + "_disabled"), left, top, 150, 150, 
					0, 0, 256, 256);
		}
		else
		{
			if(!medal.equals("N"))
			{
				g.drawImage(assets.getImage(spriteName + "_" + medal), left, top, 150, 150, 
						0, 0, 256, 256);
				
				// Silver and gold images get a black number; once set, the paint stays black for
				// this tile.
				if(medal.equals("silver") || medal.equals("gold"))
					numberPaint.setColor(Color.BLACK);
			}
			else
			{
				g.drawImage(assets.getImage(spriteName), left, top, 150, 150, 
						0, 0, 256, 256);
			}
			
			g.drawText(String.valueOf(levelNumber), originX - 5, originY + 30, numberPaint);
			g.drawText(String.valueOf(score), originX, originY + 150, borderPaint);		
			
			/* leaderboard icon */
			g.drawImage(assets.getImage("menu_leaderboards"), left + 25, top + 275, 90, 90, 0, 0, 128, 128);
		}
	}
	
	/**
	 * The hit area matches the leaderboard icon drawn at left + 25, top + 275, 90 by 90. Its
	 * bounds are exclusive, and disabled tiles never report a tap.
	 */
	public boolean isTapped(TouchEvent event)
	{
		if(disabledState != state)
			if(event.x > left + 25 && event.x < left + 90 + 25 && event.y > top + 275 && event.y < top + 275 + 90)
				return true;
		
		return false;
	}

}
