/*
 * Runs one maze level as a screen: each frame, update routes touch input by state (Started,
 * Running, Paused, Won), and present draws the matching view. Level logic lives in the Level
 * object, which this screen steers with touch or tilt input and advances in fixed ticks. The level
 * reports back through a GameEventHandler that writes sound, bonus and flag state into this
 * screen's fields. Winning computes a score from the GameTimer and the kill bonus and stores
 * highscores and medals in GameProgress. Restart, next level and menu moves replace this screen
 * with a new one.
 */
package com.mimenia.mazegame.view;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Style;
import android.graphics.Shader;

import com.mimenia.mazegame.data.GameEvents;
import com.mimenia.mazegame.data.util.BombType;
import com.mimenia.mazegame.data.util.GameProgress;
import com.mimenia.mazegame.data.util.GameTimer;
import com.mimenia.mazegame.data.util.LevelAssets;
import com.mimenia.mazegame.data.util.LevelParser;
import com.mimenia.mazegame.data.util.Settings;
import com.mimenia.mazegame.data.GameFlags;
import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Music;
import com.mimenia.mazegame.framework.Screen;
import com.mimenia.mazegame.framework.TouchEvent;
import com.mimenia.mazegame.view.sprites.TouchControls;

import java.util.List;

public class GameScreen extends Screen {

	//Variables
	GameState state = GameState.Started;
	TextButton resumeButton = null;
	TextButton restartButton = null;
	TextButton menuButton = null;
	Button2 restartLevelButton = null;
	Button2 nextLevelButton = null;
	Button2 leaderboardButton = null;
	TouchControls touchControls = null;
	Music music = null;
	GameTimer timer = null;
	int speedBonus = 0;
	int enemyBonus = 0;
	int finalScore = 0;
	/**
	 * Medal shown on the win screen, using the same codes stored per level in progress: 1 gold, 2
	 * silver, 3 bronze, 0 none.
	 */
	int medalTier = 0;
	/**
	 * pulseCount counts level ticks in the current window; both reset once cycleTime reaches 1000
	 * units of deltaTime.
	 */
	float cycleTime = 0;
	int pulseCount = 0;
	/**
	 * After each window of 1000 units of deltaTime, lastFrameCount holds the frames drawn in that
	 * window, updated in renderRunning.
	 */
	float frameTimer = 0;
	int frameCount = 0;
	int lastFrameCount = 0;
	/**
	 * Length of the start countdown; timeLeft counts down from it in updateStarted when no tap is
	 * required.
	 */
	int maxTime = 1000;
	float accumTime = 0;
	/**
	 * Fixed step passed to level.update: 1000/60 is about 16.67, so roughly 60 ticks run per 1000
	 * units of deltaTime.
	 */
	float tickInterval = 1000f/60f;
	int tickCount = 0;
	float timeLeft = maxTime;
	/**
	 * Speed passed to steerPlayer for each touch direction; tilt steering passes accelerometer
	 * values instead.
	 */
	float moveSpeed = 2.5f;
	/**
	 * These flags make the win, tap-to-start and pause overlays draw only once each until they are
	 * cleared.
	 */
	boolean winDrawn = false;
	boolean startDrawn = false;
	boolean pauseDrawn = false;
	boolean newHighscore = false;
	/**
	 * Set by GameEventHandler after the first bite sound.
	 */
	boolean biteSoundPlayed = false;
	boolean countdownActive = true;
	/**
	 * Current tutorial hint; renderRunning moves it forward as the player meets each step's
	 * condition.
	 */
	int tutorialStep = 1;
	/**
	 * Far colour of the gradient text paints.
	 */
	int accentColor = Color.rgb(255, 102, 0);

	
	Settings settings;
	GameProgress progress;

	//Objects
	private GameBoardRenderer renderer;
	private GameEvents eventListener;
	private Level level;
	//Paints and colors
	Paint smallTextPaint;
	Paint titlePaint;
	Paint outlinePaint;
	Paint headingPaint;
	Paint subheadingPaint;
	Paint winTextPaint;
	Paint leftTextPaint;

	/**
	 * Settings, progress and touch controls are read first because the control layout and the
	 * music choice depend on them.
	 */
	public GameScreen(Game game, Level level) {
		super(game);
		settings = game.getSettings();
		progress = game.getProgress();
		touchControls = new TouchControls(settings.getControl(), game);




		if (settings.getMusicEnabled()) {
			music = game.loadMusic("theme2");
			music.setLooping(true);
			music.setVolume(0.7f);
			// A failure to start playback is ignored, so the level still opens without music.
			try {
				music.play();
			} catch (Exception e) {
			}
		}

		this.level = level;
		restartLevelButton = new Button2(480, 560, 128, 128, 0.85f, "menu_restart");
		leaderboardButton = new Button2(640, 560, 128, 128, 0.85f, "menu_leaderboards");
		nextLevelButton = new Button2(800, 560, 128, 128, 0.85f, "menu_next_level");
		eventListener = new GameEventHandler(this, game);
		// Registering the handler here lets level events change this screen's bonus and bite flag
		// and play sounds.
		level.setListener(eventListener);
		timer = new GameTimer();
		renderer = new GameBoardRenderer(level);

		smallTextPaint = new Paint();
		smallTextPaint.setTextSize(30.0f);
		smallTextPaint.setTextAlign(Align.CENTER);
		smallTextPaint.setAntiAlias(true);
		smallTextPaint.setColor(Color.rgb(140, 0, 0));

		titlePaint = new Paint();
		titlePaint.setTextSize(60.0f);
		titlePaint.setTextAlign(Align.CENTER);
		titlePaint.setAntiAlias(true);
		titlePaint.setColor(Color.BLACK);
		titlePaint.setStyle(Style.FILL_AND_STROKE);
		titlePaint.setStrokeWidth(5.0f);

		outlinePaint = new Paint();
		outlinePaint.setTextSize(32.0f);
		outlinePaint.setTextAlign(Align.CENTER);
		outlinePaint.setAntiAlias(true);
		outlinePaint.setColor(Color.BLACK);
		outlinePaint.setStyle(Style.STROKE);
		outlinePaint.setStrokeWidth(2.0f);

		headingPaint = new Paint();
		headingPaint.setTextSize(80f);
		headingPaint.setTextAlign(Align.CENTER);
		headingPaint.setAntiAlias(true);
		// The gradient runs from black at y 0 to the accent colour at y 100 and mirrors beyond
		// that, so the text colour depends on how high the text sits on screen.
		headingPaint.setShader(new LinearGradient(0, 0, 0, 100, Color.BLACK, accentColor, Shader.TileMode.MIRROR));
		headingPaint.setStyle(Style.STROKE);
		headingPaint.setStrokeWidth(8.0f);

		subheadingPaint = new Paint();
		subheadingPaint.setTextSize(40.0f);
		subheadingPaint.setTextAlign(Align.CENTER);
		subheadingPaint.setAntiAlias(true);
		subheadingPaint.setShader(new LinearGradient(0, 0, 0, 100, Color.BLACK, accentColor, Shader.TileMode.MIRROR));
		subheadingPaint.setStyle(Style.STROKE);
		subheadingPaint.setStrokeWidth(3.0f);

		winTextPaint = new Paint();
		winTextPaint.setTextSize(40.0f);
		winTextPaint.setTextAlign(Align.CENTER);
		winTextPaint.setAntiAlias(true);
		// This gradient spans y 300 to 800 instead, for the win screen text.
		winTextPaint.setShader(new LinearGradient(0, 300, 0, 800, Color.BLACK, accentColor, Shader.TileMode.MIRROR));
		winTextPaint.setStyle(Style.STROKE);
		winTextPaint.setStrokeWidth(3.0f);

		leftTextPaint = new Paint();
		leftTextPaint.setTextSize(40.0f);
		leftTextPaint.setTextAlign(Align.LEFT);
		leftTextPaint.setAntiAlias(true);
		leftTextPaint.setColor(Color.WHITE);


		resumeButton = new TextButton(640, 160, game.readText("pause_resume"), "stroke_gradient");
		restartButton = new TextButton(640, 440, game.readText("pause_restart"), "stroke_gradient");
		menuButton = new TextButton(640, 580, game.readText("pause_menu"), "stroke_gradient");

	}



	/**
	 * States are checked in order rather than as else-if, so a change made by one handler can let
	 * a later handler run in the same frame. For example, Running turning Won calls updateWon with
	 * the same events, while Started turning Running waits a frame because Running is checked
	 * first.
	 */
	@Override
	public void update(float deltaTime) {
		List<TouchEvent> events = game.getInput().getTouchEvents();
		if (state == GameState.Running) {
			updateRunning(events, deltaTime);
		}
		if (state == GameState.Started) {
			updateStarted(events,deltaTime);
		}
		if (state == GameState.Paused) {
			updatePaused(events);
		}
		if (state == GameState.Won) {
			updateWon(events);
		}


	}

	/**
	 * Starts the level after a countdown or on a tap, chosen by the static GameFlags.tapToStart.
	 * Countdown example: with timeLeft at 1000 and frames of 16 units, timeLeft reaches -8 on the
	 * 63rd frame, and then the state becomes Running and the timer starts.
	 */
	private void updateStarted(List<TouchEvent> events, float deltaTime) {

		if (!GameFlags.tapToStart) {
			if (countdownActive) {
				timeLeft -= deltaTime;
				if (timeLeft <= 0) { //starting the level
					countdownActive = false;
				}
				else {
					// Still counting down, so the level stays in Started for this frame.
					return;
				}
			}	
			state = GameState.Running;
			timer.start();
		}
		else {
			int len = events.size();
			if (len > 0) {
				for (int i = 0; i < len; i++) {
					try {
						TouchEvent event = events.get(i);
						if (event.type == 1) {
							// A type 1 event anywhere in the 1280x768 area starts the level;
							// clearing the static flag makes the next GameScreen use the countdown
							// unless something sets the flag again.
							if (isInsideRect(event, 0, 0, 1280, 768)) {
								state = GameState.Running;
								timer.start();
								GameFlags.tapToStart = false;
							}
						}
					} catch (Exception e) {
					}
				}
			}
		}
	}

	//This method (handler) should only handle touch controls and timer, game logic is performed in the Level class
	private void updateRunning(List<TouchEvent> events, float deltaTime) {
		// The race timer advances only in this state, so time spent in Started, Paused or Won does
		// not count toward the score.
		timer.update(deltaTime);
		int len = events.size();

		if (len > 0) {
			for (int i = 0; i < len; i++) {
				TouchEvent event = events.get(i);
				if (touchControls.isActive()) { //basic controls
					if (event.type == 1) {
						// With touch controls, a type 1 event outside the right half of the screen
						// releases all direction presses and stops holding the player.
						if (!isInsideRect(event,640, 0, 640, 768)) {
							touchControls.clearPresses();
							level.setPlayerHeld(false);
						}
					}
					else if (event.type == 0 || event.type == 2 || event.type == 3) {
						// For event types 0, 2 and 3, fire is checked first, then up, right, down
						// and left; a touch on none of them steers with zero movement and releases
						// the hold.
						if (touchControls.isFireTouched(event)) { //fire bomb
							level.useItem(0);
						}
						else if (touchControls.pressUp(event)) {
							level.steerPlayer(0, -moveSpeed, 1);
							level.setPlayerHeld(true);
						}
						else if (touchControls.pressRight(event)) {
							level.steerPlayer(moveSpeed, 0, 1);
							level.setPlayerHeld(true);
						}
						else if (touchControls.pressDown(event)) {
							level.steerPlayer(0, moveSpeed, 1);
							level.setPlayerHeld(true);
						}
						else if (touchControls.pressLeft(event)) {
							level.steerPlayer(-moveSpeed, 0, 1);
							level.setPlayerHeld(true);
						}
						else { //stop the player
							level.steerPlayer(0, 0, 1);
							level.setPlayerHeld(false);
						}
					}
				}
				else if (event.type == 0) {
					// Without touch controls, only type 0 events are checked, and only for the
					// fire control.
					if (touchControls.isFireTouched(event)) { //fire bomb
						level.useItem(0);
					}
				}
			}
		}
		else if (touchControls.isActive()) { //move player on screen hold
			// When no events arrive this frame, directions still pressed from earlier touches keep
			// steering the player, and several can apply in the same frame.
			if (touchControls.isUpPressed()) {
				level.steerPlayer(0, -moveSpeed, 1);
			}
			if (touchControls.isRightPressed()) {
				level.steerPlayer(moveSpeed, 0, 1);
			}
			if (touchControls.isDownPressed()) {
				level.steerPlayer(0, moveSpeed, 1);
			}
			if (touchControls.isLeftPressed()) {
				level.steerPlayer(-moveSpeed, 0, 1);
			}
		}
		// Tilt steering reads the accelerometer every frame; an orientation value of 3 flips both
		// axes.
		if (!touchControls.isActive()) { //gyroscope move
			float xMove = game.getInput().getAccelX();
			float yMove = game.getInput().getAccelY();
			if (game.getOrientation() == 3) {
				xMove = xMove * -1;
				yMove = yMove * -1;
			}		
			level.steerPlayer(xMove, yMove, 0);
		}
		

		// Fixed-step loop in which leftover time carries over to the next frame. Example: with
		// accumTime at 0 and deltaTime at 40, two ticks of 16.67 run and about 6.67 is left over;
		// a frame shorter than one tick runs no level update at all.
		accumTime = accumTime + deltaTime;
		cycleTime = cycleTime + deltaTime;
		if (cycleTime >= 1000) {
			cycleTime = 0;
			pulseCount = 0;
		}
		//Move entities based on accumulated time
		while(accumTime > tickInterval) {
			//Get pulse
			pulseCount = pulseCount + 1;
			//Move based on this pulse
			accumTime = accumTime - tickInterval;
			level.update(tickInterval);
		}

		// Status 1 switches to Won and runs the scoring below once, since Won stops further
		// updateRunning calls; status 2 restarts the level.
		int levelState = level.getStatus();
		if (levelState == 1) {
			state = GameState.Won;	
			System.gc();
			// Finishing level 1 or 2 marks that tutorial as done, which stops its hints in
			// renderRunning.
			if (level.getNumber() == 1) { //tutorial 1 completed
				progress.completeTutorial(1);
			}
			else if (level.getNumber() == 2) {
				progress.completeTutorial(2);
				game.unlockAchievement("achi_tutorial");
			}
			//calculating score
			speedBonus = 10000-(int)((timer.getElapsedSeconds()*100)+Long.parseLong(timer.getHundredths()));
			speedBonus = (speedBonus >= 0) ? speedBonus : 0;
			finalScore = speedBonus+enemyBonus;
			// The score goes to the level's leaderboard id on every win, whether or not it is a
			// highscore.
			game.reportScore(finalScore, ("lb_level"+level.getNumber()));
			
			if (settings.getMusicEnabled()) {
				game.loadSound("level_complete").play(0.5f);
			}
			// Medal codes rank from 1 (best) to 3, with 0 for none. A new highscore sets the medal
			// from its score alone; otherwise the medal changes only when the stored one is worse
			// than what this score earns.
			int previousHighscore = progress.getScore(level.getNumber());

			if (finalScore > previousHighscore) {
				newHighscore = true;
				progress.setScore(level.getNumber(), finalScore);
				if (finalScore > level.getGoldScore()) { //gold highscore bonus
					medalTier = 1;
					progress.setMedal(level.getNumber(), medalTier);
					
					/* Check gold medal achievements */
					if ((progress.countGoldMedals() >= 20)) game.unlockAchievement("achi_gold20");
					else if ((progress.countGoldMedals() >= 15)) game.unlockAchievement("achi_gold15");
					else if ((progress.countGoldMedals() >= 10)) game.unlockAchievement("achi_gold10");
					else if ((progress.countGoldMedals() >= 5)) game.unlockAchievement("achi_gold5");
				}
				else if (finalScore > level.getSilverScore()) { //silver highscore bonus
					medalTier = 2;
					progress.setMedal(level.getNumber(), medalTier);
				}
				else if (finalScore > level.getBronzeScore()) { //bronze highscore bonus
					medalTier = 3;
					progress.setMedal(level.getNumber(), medalTier);
				}
			}
			else if (finalScore > level.getGoldScore() && 
					(progress.getMedal(level.getNumber()) >= 2 || progress.getMedal(level.getNumber()) == 0)) {
				// Example: with bronze (3) stored and a score above silver but not above the old
				// highscore, the silver branch gives 2. With silver (2) stored and a silver-level
				// score, no branch matches and medalTier stays 0.
				medalTier = 1;
				progress.setMedal(level.getNumber(), medalTier);
				
				/* Check gold medal achievements */
				if (progress.countGoldMedals() >= 15) game.unlockAchievement("achi_gold15");
				else if (progress.countGoldMedals() >= 10) game.unlockAchievement("achi_gold10");
				else if (progress.countGoldMedals() >= 5) game.unlockAchievement("achi_gold5");
			}
			else if (finalScore > level.getSilverScore() && 
					(progress.getMedal(level.getNumber()) == 3 || progress.getMedal(level.getNumber()) == 0)) {
				medalTier = 2;
				progress.setMedal(level.getNumber(), medalTier);
			}
			else if ((finalScore > level.getBronzeScore() && progress.getMedal(level.getNumber()) == 0)) {
				medalTier = 3;
				progress.setMedal(level.getNumber(), medalTier);
			}

			// Only a win on the furthest level reached unlocks the next one; level 15 has no next
			// level and unlocks the final achievement instead.
			if (level.getNumber() == progress.getLevelReached()) { //set highest played level
				if (level.getNumber() != 15) {
					progress.setLevelReached(level.getNumber()+1);
				}
				else {
					game.unlockAchievement("achi_level20");
					game.dispose();
				}

			}
			// The last-level pointer moves on after any win except on level 15.
			if (level.getNumber() != 15) {
				progress.setLastLevel(level.getNumber()+1); //set available level
			}
			

		}
		else if (levelState == 2) {
			// Game over goes straight to a restart with a fresh screen, so GameOver is never
			// drawn.
			state = GameState.GameOver;
			restartLevel();

		}
	}

	/**
	 * Only type 1 events are handled, and the first matching control wins; an exception from one
	 * event is swallowed so the rest of the list is still checked.
	 */
	private void updatePaused(List<TouchEvent> events) {
		int len = events.size();
		for (int i = 0; i < len; i++) {
			try {	
				TouchEvent event = events.get(i);				
				if (event.type == 1) {
					if (resumeButton.tryPress(event)) {
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						pauseDrawn = false;
						resume();
					}
					else if (restartButton.tryPress(event)) {
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						pauseDrawn = false;
						restartLevel();
					}
					else if (menuButton.tryPress(event)) { //Game over <=> Menu
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						pauseDrawn = false;
						goToMenu();	
					}
					else if(touchControls.handlePauseTouch(event)) { //Switch control types
						// The game stays paused here, so clearing pauseDrawn redraws the overlay
						// with the new control setting.
						pauseDrawn = false;
						settings.setControl(touchControls.getLayout());
						if (touchControls.isActive()) {
							// Switching to touch controls puts the player at 0.5, 0.5 with no
							// velocity.
							level.getPlayer().setX(0.5f);
							level.getPlayer().setY(0.5f);
							level.getPlayer().setVelocityX(0f);
							level.getPlayer().setVelocityY(0f);
						}
					}
				}
			} catch (Exception e) {
			}

		}

	}


	/**
	 * Reparses the current level's file by its number and hands control to a new GameScreen; the
	 * new screen must be built before releaseResources nulls level.
	 */
	private void restartLevel() {
		level = new LevelParser(game).loadLevel("level"+level.getNumber()+".xml");
		game.setScreen(new GameScreen(game, level));
		releaseResources();
	}

	/**
	 * Level 15 is the last level; for the others, the next file and its theme assets are loaded
	 * before the new screen is created.
	 */
	private void nextLevel() {
		if (level.getNumber() != 15) {
			level = new LevelParser(game).loadLevel("level"+(level.getNumber()+1)+".xml");
			LevelAssets.loadLevelAssets(game, level.getTheme(), level.getNumber());
			game.setScreen(new GameScreen(game, level));
		}
		else {
			goToEndScreen();
		}
	}

	/**
	 * Next level turns tap-to-start on for the new screen, while restart turns it off so the
	 * replay begins with the countdown; the leaderboard button signs the player in first when
	 * needed.
	 */
	private void updateWon(List<TouchEvent> events) {
		int len = events.size();
		for (int i = 0; i < len; i++) {
			try {	
				TouchEvent event = events.get(i);
				if (event.type == 1) {
					if (nextLevelButton.isTouched(event)) {
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						GameFlags.tapToStart = true;
						nextLevel();
					}		
					else if (restartLevelButton.isTouched(event)) {
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						GameFlags.tapToStart = false;
						restartLevel();
					}
					else if (leaderboardButton.isTouched(event)) {
						if (settings.getSoundEnabled()) {
							game.loadSound("button_click").play(1f);
						}
						if (game.isSignedIn()) {
							game.showLeaderboard(level.getNumber());
						}
						else {
							game.signIn();
						}
					}
				}
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Bounds are strict on every side: for x 0 and width 1280, event.x must be above 0 and below
	 * 1279.
	 */
	private boolean isInsideRect(TouchEvent event, int x, int y, int width, int height) {
		if(event.x > x && event.x < x + width - 1 && event.y > y && event.y < y + height - 1) return true;
		else return false;
	}

	/**
	 * Stops the music and drops this screen's references, then loads menu assets before the menu
	 * screen is created.
	 */
	private void goToMenu() {
		if (music != null) music.stop();
		releaseResources();
		LevelAssets.loadMenuAssets(game);
		game.setScreen(new MenuView(game));
	}

	/**
	 * Unlike goToMenu, this does not release this screen's references.
	 */
	private void goToEndScreen() {
		if (music != null) music.stop();
		LevelAssets.loadMenuAssets(game);
		game.setScreen(new LevelSelectScreen(game));
	}

	/**
	 * Drawing follows the same states as update; GameOver has no view because update restarts the
	 * level at once.
	 */
	@Override
	public void present(float deltaTime) {

		if (state == GameState.Started) renderStarted(deltaTime);
		if (state == GameState.Running) renderRunning(deltaTime);
		if (state == GameState.Paused) renderPaused(deltaTime);
		if (state == GameState.Won) renderWon();
	}

	/**
	 * In countdown mode the board is drawn every frame; in tap mode the board, the dimming and the
	 * level card are drawn only on the first frame, and later frames draw nothing.
	 */
	private void renderStarted(float deltaTime) {
		Graphics g = game.getGraphics();
		if (!GameFlags.tapToStart && countdownActive) {
			renderer.render(g, deltaTime);
		}
		else {
			if (startDrawn == false) {
				renderer.render(g, deltaTime);
				g.drawARGB(150, 0, 0, 0);
				g.drawImage(game.loadImage("level_start_background"), 265, 150);
				int levelNumber = this.level.getNumber();
				String levelText = game.readText("level")+" "+levelNumber;
				String tapToStart = game.readText("tap_start");
				g.drawText(levelText, 640, 300, headingPaint);
				// Each description line sits in its own try, so a missing line is skipped without
				// losing the others.
				try { //This should burn if there are no description texts
					g.drawText(game.readText("level"+levelNumber+"_1"), 640, 360, outlinePaint);
				} catch (Exception e) {
				}
				try { //Likewise
					g.drawText(game.readText("level"+levelNumber+"_2"), 640, 410, outlinePaint);
				} catch (Exception e) {
				}
				try { //Likewise
					g.drawText(game.readText("level"+levelNumber+"_3"), 640, 460, outlinePaint);
				} catch (Exception e) {
				}
				g.drawText(tapToStart, 640, 530, smallTextPaint);
				startDrawn = true;
			}
		}
	}

	private void renderRunning(float deltaTime) {
		Graphics g = game.getGraphics();
		// frameCount and frameTimer give lastFrameCount, the number of frames drawn in the last
		// window of 1000 units of deltaTime.
		frameCount = frameCount + 1;
		frameTimer = frameTimer + deltaTime;

		if (frameTimer >= 1000) {
			frameTimer = 0;	
			lastFrameCount = frameCount;
			frameCount = 0;
		}

		renderer.render(g, deltaTime);
		
		// Tutorial hints show only while progress still lists that tutorial as pending, and
		// tutorialStep only ever moves forward.
		if(this.level.getNumber() == 1 && progress.isTutorialPending(1))
		{
			g.drawText("Tutorial 1", 650, 75, headingPaint);
			if(tutorialStep == 1)
			{
				g.drawText(game.readText("tutorial_buttons"), 600, 400, titlePaint);
				// save and restore limit the rotation to the arrow image.
				g.save();
				g.rotate(270, 220, 580);
				g.drawImage(game.loadImage("tutorial_arrow"), 220, 580);
				g.restore();
				// Tutorial steps advance when the player reaches the marked cell. The position
				// inside the cell does not count.
				if(level.getPlayer().getCellX() == 2.0f && this.level.getPlayer().getCellY() == 3.0f)
				{
					tutorialStep = 2;
				}
			}
			else
			{
				g.drawImage(game.loadImage("tutorial_arrow"), 925, 300);
				g.drawText(game.readText("tutorial_reach"), 1080, 470, titlePaint);
			}
		}
		else if(this.level.getNumber() == 2 && progress.isTutorialPending(2))
		{
			g.drawText("Tutorial 2", 650, 75, headingPaint);
			if(tutorialStep == 1)
			{
				g.drawText(game.readText("tutorial_bomb"), 925, 325, titlePaint);
				g.save();
				g.rotate(180, 957, 457);
				g.drawImage(game.loadImage("tutorial_arrow"), 925, 425);
				g.restore();
				// Step 2 starts once the player holds a normal bomb.
				if(level.getPlayerPickupType() == BombType.NORMAL_BOMB)
				{
					tutorialStep = 2;
				}
			}
			else if(tutorialStep == 2)
			{
				g.drawText(game.readText("tutorial_go"), 700, 225, titlePaint);
				g.save();
				g.rotate(270, 682, 357);
				g.drawImage(game.loadImage("tutorial_arrow"), 650, 325);
				g.restore();
				g.drawFilledCircle(635, 380, 5, Color.RED);
				if(level.getPlayer().getCellX() == 4.0f && this.level.getPlayer().getCellY() == 2.0f)
				{
					tutorialStep = 3;
				}
			}
			else if(tutorialStep == 3)
			{
				g.drawText(game.readText("tutorial_touch"), 700, 225, titlePaint);
				g.save();
				g.rotate(180, 1082, 600);
				g.drawImage(game.loadImage("tutorial_arrow"), 1050, 600);
				g.restore();
				// Step 4 starts once the level has any drop, and step 5 once exactly one enemy
				// remains.
				if(level.getDrops().size() > 0)
				{
					tutorialStep = 4;
				}
			}
			else if(tutorialStep == 4)
			{
				g.drawText(game.readText("tutorial_touch"), 700, 225, titlePaint);
				g.save();
				g.rotate(225, 732, 432);
				g.drawImage(game.loadImage("tutorial_arrow"), 700, 400);
				g.restore();
				if(level.getEnemies().size() == 1)
				{
					tutorialStep = 5;
				}
			}
		}

		// Only normal bombs and dynamite have an icon; any other pickup type draws none.
		int bombType = level.getPlayerPickupType(); //Render the available bomb type
		if (bombType == BombType.NORMAL_BOMB) {
			g.drawImage(game.loadImage("normalbomb"), 1118, 638);
		}
		else if (bombType == BombType.DYNAMITE) {		
			g.drawImage(game.loadImage("dynamite"), 1118, 638);
		}

		g.drawText(timer.getFormattedTime(), 1240, 35, subheadingPaint);

		
		touchControls.drawControls(g, deltaTime);

	}

	/**
	 * Draws the board, the dimming, the buttons and the pause control once; pause() and the pause
	 * handlers clear pauseDrawn so it is drawn again.
	 */
	private void renderPaused(float deltaTime) {
		if (pauseDrawn == false) {
			Graphics g = game.getGraphics();
			renderer.render(g, deltaTime);
			g.drawARGB(155, 0, 0, 0);
			resumeButton.draw(g, 0);
			restartButton.draw(g, 0);
			menuButton.draw(g, 0);
			touchControls.drawPauseButton(g, deltaTime);
			pauseDrawn = true;
		}
	}

	/**
	 * Shows the medal just earned and the next score to aim for. With no new medal, it falls back
	 * to the stored medal and shows nothing more when that medal is already gold.
	 */
	private void renderWon() {
		if (winDrawn == false) {
			Graphics g = game.getGraphics();
			g.drawARGB(200, 0, 0, 0);
			g.drawImage(game.loadImage("win_bg"), 0, -20, 1280, 748, 0, 0, 800, 480);
			if (newHighscore) g.drawImage(game.loadImage("menu_new_highscore"), 140, -30);
			g.drawText(game.readText("your_time")+" "+timer.getFormattedTime()+":"+timer.getHundredths(), 640, 225, winTextPaint);
			g.drawText(game.readText("speed")+" +"+speedBonus, 640, 275, winTextPaint);
			g.drawText(game.readText("enemies_killed")+" +"+enemyBonus, 640, 325, winTextPaint);
			g.drawText(game.readText("final_score")+" "+finalScore, 640, 375, winTextPaint);
			switch (medalTier) {
			case 1:
				g.drawText(game.readText("medal_earned"), 600, 425, winTextPaint);
				g.drawImage(game.loadImage("menu_bomb_gold"), 730, 380, 64, 64, 0, 0, 256, 256);
				break;
			case 2:
				g.drawText(game.readText("medal_earned"), 600, 425, winTextPaint);
				g.drawImage(game.loadImage("menu_bomb_silver"), 730, 380, 64, 64, 0, 0, 256, 256);
				g.drawText(game.readText("scores_to_reach")+": "+ level.getGoldScore(), 640, 475, winTextPaint);
				break;
			case 3:
				g.drawText(game.readText("medal_earned"), 600, 425, winTextPaint);
				g.drawImage(game.loadImage("menu_bomb_bronze"), 730, 380, 64, 64, 0, 0, 256, 256);
				g.drawText(game.readText("scores_to_reach")+": "+ level.getSilverScore(), 640, 475, winTextPaint);
				break;

			default: //No medal
				// A stored 0, or any code other than 1 to 3, shows the bronze target.
				switch (progress.getMedal(level.getNumber())) {
				default:
					g.drawText(game.readText("scores_to_reach")+": "+ level.getBronzeScore(), 640, 425, winTextPaint);
					break;
				case 1:
					break;
				case 2:
					g.drawText(game.readText("scores_to_reach")+": "+ level.getGoldScore(), 640, 425, winTextPaint);
					break;
				case 3:
					g.drawText(game.readText("scores_to_reach")+": "+ level.getSilverScore(), 640, 425, winTextPaint);
					break;
				}
				break;
			}

			restartLevelButton.draw(g, 0);
			leaderboardButton.draw(g, 0);
			nextLevelButton.draw(g, 0);
			winDrawn = true;
		}
	}

	/**
	 * Only a running game pauses, and the timer stops with it so paused time is not scored.
	 */
	@Override
	public void pause() {
		if (state == GameState.Running) {
			timer.stop(); //pause timer
			state = GameState.Paused;
			pauseDrawn = false;
		}
	}

	@Override
	public void resume() {
		if (state == GameState.Paused) {
			timer.start(); //resume timer
			state = GameState.Running;
		}
	}

	@Override
	public void dispose() {


	}

	/**
	 * Back leaves the level from Started, GameOver or Won and pauses a running game; in Paused it
	 * calls pause, which does nothing there.
	 */
	@Override
	public void onBackPressed() {
		if (state == GameState.Started || state == GameState.GameOver || state == GameState.Won) {
			goToEndScreen();
		}
		else {
			pause();
		}

	}

	/**
	 * Drops this screen's references to the level, timer and other objects once a new screen has
	 * been set, then requests a garbage collection.
	 */
	private void releaseResources() {
		settings = null;
		progress = null;
		level = null;
		renderer = null;
		eventListener = null;
		timer = null;
		System.gc();
	}

	/**
	 * Started is the initial state, and GameOver is set just before the level restarts.
	 */
	enum GameState {
		Running,
		Paused,
		GameOver,
		Started,
		Won
	}

}
