/*
 * Keeps per-level scores and medals, the last level, the furthest level reached and two tutorial
 * flags in memory, mirrored to SharedPreferences. A single shared instance comes from getInstance,
 * and load must be called with the preferences first. Until then every setter only logs and
 * changes nothing, and the getters return Java defaults.
 */
package com.mimenia.mazegame.data.util;

import android.content.SharedPreferences;
import android.util.Log;

/**
 *	Stores user progress
 */
public final class GameProgress {
	SharedPreferences prefs = null;

	/**
	 * Indexed directly by level number. load fills indices 1 to 15, so index 0 stays 0 unless a
	 * setter writes it, and a level number outside 0 to 15 throws ArrayIndexOutOfBoundsException.
	 */
	int[] scores = new int[16];
	int[] medals = new int[16];
	int lastLevel;
	int levelReached;
	/**
	 * Both default to true, and completeTutorial sets them to false. So isTutorialPending returns
	 * true until that tutorial is completed.
	 */
	boolean tutorial1Pending;
	boolean tutorial2Pending;
	
	private static GameProgress instance = null;
	
	private GameProgress(){}
	
	/**
	 * Created on the first call and reused after that, so every caller shares the same progress
	 * and the same prefs.
	 */
	public static GameProgress getInstance(){
		if(instance == null){
			instance = new GameProgress();
		}
		return instance;
	}
	
	/**
	 * Keys are built from the level number, so level 3 reads "level3score" and "level3medal".
	 * Absent keys fall back to 0 for scores, medals and last level, to 1 for level reached, and to
	 * true for both tutorial flags.
	 */
	public void load(SharedPreferences pref) {
		prefs = pref;
		for (int i = 1; i < 16; i++) {
			scores[i] = prefs.getInt("level" + i + "score", 0);
			medals[i] = prefs.getInt("level" + i + "medal", 0);
			lastLevel = prefs.getInt("lastlevel", 0);
			levelReached = prefs.getInt("levelreached", 1);
			tutorial1Pending = prefs.getBoolean("tutorial1", true);
			tutorial2Pending = prefs.getBoolean("tutorial2", true);
		}
		
		Log.d("app", "loaded sharedPref: " + prefs.getAll().toString());
	}

	/**
	 * Updates the array and commits the key at once, and commit writes before returning. With
	 * prefs still null, the in-memory score is left unchanged too.
	 */
	public void setScore(int levelNumber, int score) {
		
		if(prefs == null){
			Log.d("app", "SharedPref is null");
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			scores[levelNumber] = score;
			editor.putInt("level" + levelNumber + "score", scores[levelNumber]);
			editor.commit();
			
			Log.d("app", "Saved to: level" + levelNumber + "score");
		}
	}
	
	public void setMedal(int levelNumber, int medal) {
		if(prefs == null){
			Log.d("app", "SharedPref is null");
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			medals[levelNumber] = medal;
			editor.putInt("level" + levelNumber + "medal", medals[levelNumber]);
			editor.commit();
		}
	}

	public void setLastLevel(int levelNumber){
		if(prefs == null){
			Log.d("app", "SharedPref is null");
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			lastLevel = levelNumber;
			editor.putInt("lastlevel", lastLevel);
			editor.commit();
		}
	}
	
	public void setLevelReached(int levelNumber){
		if(prefs == null){
			Log.d("app", "SharedPref is null");
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			levelReached = levelNumber;
			editor.putInt("levelreached", levelReached);
			editor.commit();
		}
	}

	public void completeTutorial(int tutorialNumber) {
		if(prefs == null){
			Log.d("app", "SharedPref is null");
		} else {
			SharedPreferences.Editor editor = prefs.edit();
			if(tutorialNumber == 1){
				tutorial1Pending = false;
				editor.putBoolean("tutorial1", false);
				editor.commit();
			} else if(tutorialNumber == 2){
				tutorial2Pending = false;
				editor.putBoolean("tutorial2", false);
				editor.commit();
			}
		}
	}
	
	public int getScore(int levelNumber) {
		return scores[levelNumber];
	}

	public int getMedal(int levelNumber) {
		return medals[levelNumber];
	}
	
	public int getLastLevel(){
		return lastLevel;
	}
	
	public int getLevelReached(){
		return levelReached;
	}
	
	/**
	 * Before load both flags hold the Java default false, so this returns false then. Any number
	 * other than 1 or 2 also returns false.
	 */
	public boolean isTutorialPending(int tutorialNumber){
		if(tutorialNumber == 1){
			return tutorial1Pending;
		} else if (tutorialNumber == 2){
			return tutorial2Pending;
		} else {
			return false;
		}
	}

	/**
	 * Counts every entry equal to 1 across all 16 slots, index 0 included.
	 */
	public int countGoldMedals() {
		int medalCount = 0;
		for(int i=0; i < medals.length; i++){
			if(medals[i] == 1){
				medalCount++;
			}
		}
		return medalCount;
	}

}
