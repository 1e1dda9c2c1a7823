/*
 * Declares what the platform layer gives to screens: image, sound and music loading and caching,
 * graphics and input access, screen switching, and asset and text reading. It also covers pausing
 * and resuming, the shared Settings and GameProgress, dialogs, and calls for sign-in,
 * achievements, leaderboards and score reporting.
 */
package com.mimenia.mazegame.framework;

import com.mimenia.mazegame.data.util.GameProgress;
import com.mimenia.mazegame.data.util.Settings;

import java.io.InputStream;

/**
 * Interface defining Game and Framework functionalities
 *
 */
public interface Game {
	
	public void exit();

    public GameSurface loadImage(String name);

    public Input getInput();

    /**
     * Returns an AssetLoader, which offers the same loadMusic and loadSound calls as this
     * interface.
     */
    public AssetLoader getAudio();
    
    public Sound loadSound(String fileName);
    
    public Music loadMusic(String fileName);

    public Graphics getGraphics();

    public void setScreen(Screen screen);

    public Screen getCurrentScreen();

	public String readText(String fileName);
	
	public void setFrameRate(int fps);
	
	public InputStream openAsset(String filename);

	public void saveImage(String resourceName, GameSurface image);
	
	public boolean isRunning();
	
	public void pause();
	
	public void resume();

	public Settings getSettings();

	public Music getBackgroundMusic();

	public void cacheMusic(String resourceName, Music music);

	public void cacheSound(String resourceName, Sound sound);

	public void cacheImage(String resourceName, GameSurface image);

	public GameProgress getProgress();

	public void showDialog(String dialogName);

	public void unlockAchievement(String achievementName);

	public void dispose();

	public int getLevel();

	/**
	 * Takes the score as a long and a board id string, while showLeaderboard picks a board by
	 * level number.
	 */
	public void reportScore(long score, String boardId);

	public boolean isSignedIn();

	public void signIn();

	public void signOut();

	public void showAchievements();

	public void showLeaderboard(int level);

	public void incrementAchievement(String achievementName);

	public int getOrientation();
}
