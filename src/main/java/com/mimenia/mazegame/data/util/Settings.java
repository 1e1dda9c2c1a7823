/*
 * Holds the sound, music, control layout and last-level-dialog settings in a single shared
 * instance and writes them to SharedPreferences. Each setter stores its value and then calls save,
 * which writes all four keys. Before load, prefs is null and save does nothing, so changes stay in
 * memory only.
 */
package com.mimenia.mazegame.data.util;

import android.content.SharedPreferences;

import com.mimenia.mazegame.view.sprites.TouchControls;

/**
 * Stores user preferences
 * 
 */
public final class Settings {
	SharedPreferences prefs = null;

	boolean soundEnabled = true;
	boolean musicEnabled = true;
	boolean lastLevelDialog = false;
	/**
	 * Before load this is LAYOUT_SMALL, but load falls back to LAYOUT_LARGE when no "control" key
	 * is stored.
	 */
	int control = TouchControls.LAYOUT_SMALL;
	
	
	private static Settings instance = null;
	
	private Settings(){}
	
	public static Settings getInstance(){
		if(instance == null){
			instance = new Settings();
		}
		return instance;
	}
	
	public void load(SharedPreferences pref) {
		prefs = pref;
		soundEnabled = prefs.getBoolean("sound", true);
		musicEnabled = prefs.getBoolean("music", true);
		lastLevelDialog = prefs.getBoolean("lastleveldialog", false);
		//LAYOUT_LARGE is first run default
		control =  prefs.getInt("control", TouchControls.LAYOUT_LARGE);
		
	}

	/**
	 * Writes every field, not only the one that changed, and commits before returning.
	 */
	public void save() {
		if (prefs != null) {
			SharedPreferences.Editor editor = prefs.edit();
		
			editor.putBoolean("sound", soundEnabled);
			editor.putBoolean("music", musicEnabled);
			editor.putBoolean("lastleveldialog", lastLevelDialog);
			editor.putInt("control", control);
			editor.commit();
		}
	}

	public boolean getSoundEnabled(){
		return soundEnabled;
	}
	
	public boolean getMusicEnabled(){
		return musicEnabled;
	}
	
	public void setSoundEnabled(boolean enabled){
		soundEnabled = enabled;
		save();
	}

	public void setMusicEnabled(boolean enabled){
		musicEnabled = enabled;
		save();
	}

	public void setControl(int control){
		this.control = control;
		save();
	}
	
	public int getControl(){
		return control;
	}

	public boolean getLastLevelDialog() {
		return lastLevelDialog;
	}

	public void markLastLevelDialogShown() {
		lastLevelDialog = true;
		save();
	}

}
