/*
 * Shows the level picker: fifteen level tiles split across three pages of five, arrow buttons to
 * change page, a gold-medal count, and animated fire along the bottom. The constructor reads
 * score, medal and the unlocked level from GameProgress to build the tiles and to pick the
 * starting page. update handles touches, and present draws the current page. Pressing a tile
 * parses its level file, loads its assets and opens GameScreen, while tapping the tile's
 * leaderboard icon opens that level's leaderboard or starts sign-in. Back stores the current page
 * through setLastLevel before returning to MenuView.
 */
package com.mimenia.mazegame.view;

import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;

import com.mimenia.mazegame.data.GameFlags;
import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.data.util.FireEffect;
import com.mimenia.mazegame.data.util.GameProgress;
import com.mimenia.mazegame.data.util.LevelAssets;
import com.mimenia.mazegame.data.util.LevelParser;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.data.util.Settings;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Screen;
import com.mimenia.mazegame.framework.TouchEvent;

import java.util.ArrayList;
import java.util.List;

public class LevelSelectScreen extends Screen 
{
	ArrayList<LevelTile> levelButtons = null;
	SpriteButton prevButton, nextButton;
	Level currentLevel = null;
	LevelParser levelLoader = null;
	GameProgress progress = null;
	Settings settings = null;
	
	int pageIndex = 0;
	int medals = 0;
	
	/**
	 * Fire animation timer: frameTimer counts down by deltaTime, and each time it reaches zero it
	 * resets to frameDelay and advances one frame.
	 */
	int frameDelay = 20;
	int frameX = 0, frameY = 0, frameTimer = frameDelay;
	
	Paint textPaint;
	Paint medalPaint;
	
	FireEffect fireEffect;

	public LevelSelectScreen(Game game) {
		super(game);
		
		progress = this.game.getProgress();
		settings = this.game.getSettings();
		prevButton = new SpriteButton(100, 250, 100, 150, "btn_levels_arrow", Rotation.DEG_270);
		nextButton = new SpriteButton(1180, 250, 100, 150, "btn_levels_arrow", Rotation.DEG_90);
		
		levelButtons = new ArrayList<LevelTile>();
	
		textPaint = new Paint();
		textPaint.setTextSize(50);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.rgb(218, 165, 32));
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setStrokeWidth(3);

		medalPaint = new Paint();
		medalPaint.setTextSize(50);
		medalPaint.setTextAlign(Paint.Align.CENTER);
		medalPaint.setAntiAlias(true);
		medalPaint.setColor(Color.rgb(255, 102, 0));
		
		// Fifteen tiles, five per page; column repeats 0 to 4, so every page uses the same five
		// slots at x = 275, 457, 639, 821, 1003.
		for (int i = 0; i < 15; i++)
		{
			int column = (i + 5) % 5;
			// Progress is indexed by level number starting at 1, so tile i holds level i + 1.
			int score = progress.getScore(i + 1);
			int medal = progress.getMedal(i + 1);
			
			levelButtons.add(new LevelTile(column * 182 + 275, 250, 150, 150, "menu_bomb", i + 1, score, medal));
		}

		for(int i = 0; i < levelButtons.size(); i++)
		{
			// A disabled tile is locked: every level above the unlocked one gets the disabled look.
			if(levelButtons.get(i).levelNumber > progress.getLevelReached())
				levelButtons.get(i).setDisabled(true);
		}	
		
		/* changes the page to the last active level */
		if(progress.getLastLevel() != 0)
			pageIndex = (int)Math.ceil(progress.getLastLevel() / 5d) - 1;	
		
		// Gold medals are counted once here, so the header shows this count until the screen is
		// built again.
		medals = progress.countGoldMedals();
		
		fireEffect = new FireEffect(500, 200);

	}

	@Override
	public void update(float deltaTime) {
		
		fireEffect.update(deltaTime);
		
		prevButton.update(deltaTime);
		nextButton.update(deltaTime);
		
		// The arrows are disabled at the ends: the first page blocks prev, the last page
		// (15/5 - 1 = 2) blocks next.
		if(pageIndex == 0){
			prevButton.setDisabled(true);
		}
		
		if(pageIndex == levelButtons.size()/5 - 1)
			nextButton.setDisabled(true);
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		
		// An exception skips only the touch that raised it.
		for(int i = 0; i < len; i++) try {

			TouchEvent event = touchEvents.get(i);
			
			// Only events of type 1 are acted on; all other events pass through the loop unused.
			if (event.type == 1) {
				
				// Prev is tested first, and next only when prev was not pressed. Moving the page
				// clears the disabled flag on the opposite arrow, undoing what update set at
				// either end.
				if(prevButton.tryPress(event)){
					
					if(settings.getSoundEnabled())
						game.loadSound("button_click").play(1f);
					
					if(pageIndex > 0){
						nextButton.setDisabled(false);
						pageIndex--;
					}
				
				}else if(nextButton.tryPress(event)){
					
					if(settings.getSoundEnabled())
						game.loadSound("button_click").play(1f);
					
					if(pageIndex < levelButtons.size()/5 - 1){
						prevButton.setDisabled(false);
						pageIndex++;
						Log.d("app", String.valueOf(pageIndex));
					}
					
				}
				
				// Only the five tiles of the current page are tested, indices pageIndex * 5 to
				// pageIndex * 5 + 4; on page 1 that is levels 6 to 10.
				for (int j = pageIndex * 5; j < (pageIndex * 5) + 5; j++) {
					LevelTile button = levelButtons.get(j);
					
					// isTapped is checked only when tryPress fails, so one event either starts the
					// level or opens the leaderboard, never both.
					if (button.tryPress(event)) {
						
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						
						levelLoader = new LevelParser(game);
						// The file name comes from the tile index: j = 6 loads level7.xml. A null
						// result leaves the player on this screen.
						currentLevel = levelLoader.loadLevel("level" + (j+1) + ".xml");
						
						if (currentLevel != null) {
							
							// The last level is saved before switching, so this screen reopens on
							// that level's page.
							progress.setLastLevel(currentLevel.getNumber());
							LevelAssets.loadLevelAssets(game, currentLevel.getTheme(), currentLevel.getNumber());
							GameFlags.tapToStart = true;
							game.getBackgroundMusic().stop();
							game.setScreen(new GameScreen(game, currentLevel));
							
						}
						
					} else if (button.isTapped(event)) {
						
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						
						if (game.isSignedIn()) {
							game.showLeaderboard(j+1);
						}
						else {
							game.signIn();
						}
					}
					
				}
			}
		}
		catch(Exception ex){}
	}

	@Override
	public void present(float deltaTime) {	
		Graphics g = game.getGraphics();
		g.clear(Color.BLACK);
		
		// The text is drawn twice at the same spot: first filled in orange by medalPaint, then
		// outlined in gold by the stroke style of textPaint.
		g.drawText(game.readText("medals_earned") + ": " + medals, 650, 100, medalPaint);
		g.drawText(game.readText("medals_earned") +  ": " + medals, 650, 100, textPaint);
		
		// A 256 by 256 gold medal image is scaled to 64 by 64 and placed to the right of the count
		// at x 930.
		g.drawImage(game.loadImage("menu_bomb_gold"), 640 + 290, 50, 64, 64, 0, 0, 256, 256);
		
		prevButton.draw(g, deltaTime);
		nextButton.draw(g, deltaTime);

		for (int i = pageIndex * 5; i < (pageIndex * 5) + 5; i++) {
			LevelTile button = levelButtons.get(i);
			button.draw(g, deltaTime);
		}
		
		fireEffect.render(g);
		
		/* fire sprites */
		int fireRenderX = frameX*128;
		// menu_fire is a sheet of 128-pixel cells; frameX runs from 0 to 3 and frameY from 0 to 7,
		// giving 32 frames, each drawn at 512 by 512.
		int fireRenderY = frameY*128;
		
		int fireSize = 512;
		
		// The same cell is drawn three times, at x 0, 450 and 900, so the three flames move in
		// step.
		g.drawImage(game.loadImage("menu_fire"), 0, 368, fireSize, fireSize, fireRenderX, fireRenderY, 128, 128);
		g.drawImage(game.loadImage("menu_fire"), 450, 368, fireSize, fireSize, fireRenderX, fireRenderY, 128, 128);
		g.drawImage(game.loadImage("menu_fire"), 900, 368, fireSize, fireSize, fireRenderX, fireRenderY, 128, 128);
		
		// frameTimer is an int, so this compound subtraction narrows the float result back to int.
		// At zero or below, frameX advances; past 3 it wraps to 0 and frameY advances, and past 7
		// both restart at 0.
		frameTimer -= deltaTime;
	
		if(frameTimer <= 0)
		{
			frameTimer = frameDelay;
			frameX++;
			
			if(frameX > 3)
			{				
				frameX = 0;
				frameY++;
				
				if(frameY > 7)
				{
					frameX = 0;
					frameY = 0;
				}
			}
		}	
	}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

	@Override
	public void onBackPressed() {
		
		// Storing the page's first level round-trips through the constructor's formula: page 1
		// stores 6, and ceil(6 / 5) - 1 = 1 brings back the same page.
		progress.setLastLevel(pageIndex * 5 + 1); // remember the page
		game.setScreen(new MenuView(game));
		
	}

}
