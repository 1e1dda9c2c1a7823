/*
 * Main menu screen: the constructor sets up paints and buttons, reads the shared settings and may
 * start looping theme music; update routes each touch to at most one button, and present draws
 * either the credits or the animated menu. The showCredits flag links them: while set, present
 * draws only the credits, and the next handled touch or a back press clears it. The animation
 * counters column and row advance only inside present's menu branch, so they hold still while the
 * credits are shown.
 */
package com.mimenia.mazegame.view;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Process;
import android.util.Log;

import com.mimenia.mazegame.data.util.FireEffect;
import com.mimenia.mazegame.data.util.Settings;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Music;
import com.mimenia.mazegame.framework.Screen;
import com.mimenia.mazegame.framework.TouchEvent;

import java.util.List;

public class MenuView extends Screen {
	Settings settings = null;
	boolean showCredits = false;
	
	Music themeMusic;
	Paint textPaint;
	Paint labelPaint;
	
	/**
	 * Frame length for the menu's sprite-sheet animations, in the same int units as frameTimer;
	 * column runs 0 to 3 and row 0 to 7, giving a 32-frame cycle.
	 */
	int frameDuration = 20;
	int column = 0;
	int row = 0;
	int frameTimer = frameDuration;
	FireEffect particles;
	
	Button2 playButton;
	Button2 achievementsButton;
	Button2 creditsButton;
	Button2 soundButton;
	Button2 musicButton;
	
	GoogleSignButton signInButton;
	
	public MenuView(Game game) {
		super(game);
		textPaint = new Paint();
		textPaint.setTextSize(80);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setShader(new LinearGradient(0, 0, 0, 110, Color.BLACK, Color.WHITE, Shader.TileMode.MIRROR));
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setStrokeWidth(5);
		
		labelPaint = new Paint();
		labelPaint.setTextSize(20);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		labelPaint.setAntiAlias(true);
		labelPaint.setColor(Color.WHITE);
		
		// Button2 derives left and top from the unscaled size but tests touches over the scaled
		// size, so a scaled button's hit box grows right and down: here left is 35, top 675 and
		// the box 62 by 62, since 50 times 1.25 truncates to 62.
		soundButton = new Button2(60, 700, 50, 50, 1.25f,  "menu_sound");
		musicButton = new Button2(170, 700, 50, 50, 1.25f, "menu_music");
		playButton = new Button2(585, 375, 270, 70, 1.5f, "menu_play");
		// A scale of 0 makes Button2 use the raw width and height and draw the image at its own
		// size.
		achievementsButton = new Button2(650, 550, 500, 70, 0, "menu_achievements");
		creditsButton = new Button2(1100, 700, 100, 50, 1.5f, "menu_credits");
		signInButton = new GoogleSignButton(160, 600, 300, 80, 0, "sign_in_google"); 
		
		settings = game.getSettings();
		
		//Music stream
		if(!game.getBackgroundMusic().isPlaying()){
			// Theme music is loaded only when the game's background music is not already playing;
			// otherwise themeMusic stays null and that track keeps running.
			try {
				themeMusic = game.loadMusic("theme1");
				themeMusic.setLooping(true);
				themeMusic.setVolume(1.0f);
			
				if(settings.getMusicEnabled()) {
					//Playback errors are ignored
					try {
						themeMusic.play();
					} catch(Exception e) {
					}
				}
			} catch(Exception e) {
				Log.d("app", "Problem with music: " + e.getMessage());
			}
		}
		
		// Buttons start disabled when their setting is off, matching the toggle logic in update.
		if(!settings.getMusicEnabled())
			musicButton.setDisabled(true);
		
		if(!settings.getSoundEnabled())
			soundButton.setDisabled(true);
		
		particles = new FireEffect(500, 200.0f);
	}

	@Override
	public void pause() {
	}
	
	@Override
	public void update(float deltaTime) {	
		particles.update(deltaTime);
		
		soundButton.update(deltaTime);
		musicButton.update(deltaTime);
		
		// The sign-in button mirrors the sign-in state every frame; its signed-in flag decides
		// between sign out and sign in on touch.
		if(game.isSignedIn())
			signInButton.setSignedIn(true);
		else
			signInButton.setSignedIn(false);
		
		List<TouchEvent> touchEvents = game.getInput().getTouchEvents();
		int len = touchEvents.size();
		for(int i = 0; i < len; i++) {
			// Any exception while handling one event is swallowed, so the loop moves on to the
			// next event.
			try {
				TouchEvent event = touchEvents.get(i);
				if(event.type == 1) {
					
					// While credits are showing, a handled touch only closes them and no button is
					// tested for that event.
					if(showCredits) {
						showCredits = false;
					} else {
						
						// The chain is if-else, so one event triggers at most one button, tested
						// in this order; where boxes overlap, the earlier button wins.
						if(playButton.isTouched(event)) {
							if(settings.getSoundEnabled())
								game.loadSound("button_click").play(1);
							game.setScreen(new LevelSelectScreen(game));
						} else
						if(achievementsButton.isTouched(event)) {
							if(settings.getSoundEnabled())
								game.loadSound("button_click").play(1);
							if(game.isSignedIn())
								game.showAchievements();
							else
								game.signIn();
						} else
						if(soundButton.isTouched(event)) {
							// A disabled button marks a disabled setting, so the button
							// state is flipped opposite to the flag.
							if(!settings.getSoundEnabled()) {
								soundButton.setDisabled(false);
								settings.setSoundEnabled(true);
								
							} else {
								soundButton.setDisabled(true);
								settings.setSoundEnabled(false);
							}
						} else
						if(musicButton.isTouched(event)) {
							if(settings.getSoundEnabled())
								game.loadSound("button_click").play(1);
							
							if(!settings.getMusicEnabled()) {
								musicButton.setDisabled(false);
								settings.setMusicEnabled(true);
								// The toggle acts on the game's shared background track rather
								// than themeMusic, so it reaches the same track whether or not
								// this screen loaded it.
								game.getBackgroundMusic().play();
							} else {
								musicButton.setDisabled(true);
								settings.setMusicEnabled(false);
								
								game.getBackgroundMusic().stop();
							}
						} else
						if(creditsButton.isTouched(event)) {
							if(settings.getSoundEnabled())
								game.loadSound("button_click").play(1);
							
							showCredits = true;
						} else
						if(signInButton.contains(event)) {
							if(settings.getSoundEnabled())
								game.loadSound("button_click").play(1);
							
							if(signInButton.isSignedIn()) {
								game.signOut();
							}else{
								game.signIn();
							}
						}
					}
				}
			}catch (Exception e){
			}
			
		}
		
	}
	
	@Override
	public void present(float deltaTime) {		
		Graphics g = game.getGraphics();
		
		if(showCredits) {
			g.drawARGB(155, 0, 0, 0);
			g.drawText("Audio:", 640, 100, textPaint);
			g.drawText("- The Descent", 640, 150, labelPaint);
			g.drawText("- The Whip (Extended Version)", 640, 180, labelPaint);
			g.drawText("by Alex Sample (composer.example)", 640, 210, labelPaint);
			g.drawText("Licensed under CC 3.0", 640, 240, labelPaint);
			
			g.drawText("Sounds used from freesound:", 640, 290, labelPaint);
			g.drawText("Explosion by soundmaker", 640, 320, labelPaint);
			g.drawText("https://sounds.example/people/soundmaker/", 640, 350, labelPaint);
		} else {
			g.clear(Color.BLACK);
			
			g.drawImage(game.loadImage("menu_hero"), -50, 200, 450, 450, 0, 0, 256, 256);
			// Spark and fire share the column and row counters, so both step together; the spark
			// sheet uses 64-pixel cells and the fire sheet 128-pixel cells, four columns by eight
			// rows.
			int sparkx = column*64;
			int sparky = row*64;
			g.drawImage(game.loadImage("spark_sprite"), 200, 250, 45, 45, sparkx, sparky, 64, 64);
		
			int fx = column*128;
			int fy = row*128;
			g.drawImage(game.loadImage("menu_fire"), 0, 368, 512, 512, fx, fy, 128, 128);
			g.drawImage(game.loadImage("menu_fire"), 450, 368, 512, 512, fx, fy, 128, 128);
			g.drawImage(game.loadImage("menu_fire"), 900, 368, 512, 512, fx, fy, 128, 128);
		
			// The timer is an int in milliseconds, so a fractional deltaTime is truncated; at 60 fps
			// one 20 ms frame lasts about two calls.
			frameTimer -= deltaTime;
			// After column 3 the row advances, and after row 7 both wrap to 0, so a full cycle is
			// 32 frames, 640 units at 20 per frame.
			if(frameTimer <= 0){
				frameTimer = frameDuration;
				column++;
				if(column > 3){
					column = 0;
					row++;
					if(row > 7){
						row = 0; column = 0;
					}
				} 		
			}
			
			g.drawImage(game.loadImage("menu_title"), 290, 50, 750, 250, 0, 0, 600, 200);
			
			particles.render(g);
		
			//Draw buttons
			soundButton.draw(g, deltaTime);
			musicButton.draw(g,deltaTime);
			playButton.draw(g, 0);
			achievementsButton.draw(g, 0);
			creditsButton.draw(g, 0);
			signInButton.draw(g, 0);
		}
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void onBackPressed() {
		if(showCredits)
			showCredits = false;
		else
			exitApp();
	}
	
	private void exitApp() {
		// Ends the app's own process right away, without going back through any screen lifecycle
		// method first.
		Process.killProcess(Process.myPid());
		return;		
	}
}
