package com.mimenia.mazegame.data;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.os.Bundle;

import com.mimenia.mazegame.data.util.AssetCache;
import com.mimenia.mazegame.data.util.GameProgress;
import com.mimenia.mazegame.data.util.RateDialog;
import com.mimenia.mazegame.data.util.Settings;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.GameSurface;
import com.mimenia.mazegame.framework.Music;
import com.mimenia.mazegame.framework.Screen;
import com.mimenia.mazegame.framework.Sound;
import com.mimenia.mazegame.framework.android.GameActivity;
import com.mimenia.mazegame.view.AssetLoadScreen;

import java.io.IOException;
import java.io.InputStream;

public class MazeGame extends GameActivity {
    AssetCache services;
    Context context;
    Game host;
    SharedPreferences prefs;
    Settings progress;
    GameProgress achievements;

    @Override
    public Screen getCurrentScreen() {
        // Called to build the first screen. It is also the only place the cache, preferences and
        // progress fields are assigned, so lifecycle methods that read them depend on it having
        // run.
        services = AssetCache.getInstance();
        prefs = getSharedPreferences("bomberballmaze", MODE_PRIVATE);
        progress = Settings.getInstance();
        // Settings and progress are both loaded from the same preference file before any screen
        // exists.
        progress.load(prefs);
        achievements = GameProgress.getInstance();
        achievements.load(prefs);
        this.context = this;
        host = this;
        return new AssetLoadScreen(this);
    }

    @Override
    public void onBackPressed() {
        getScreen().onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        RateDialog.showRateIfDue(this, this);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void dispose() {
        // Posting to the UI thread lets dispose be called from any thread.
        GameTicker timer = new GameTicker(this);

        this.runOnUiThread(timer);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Any failure, including a null cache or music, is swallowed, so super.onResume is always
        // reached.
        try {
            if (progress.getMusicEnabled())
                services.getCurrentMusic().play();
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        // Same as onResume: errors never stop super.onPause from running.
        try {
            if (progress.getMusicEnabled())
                services.getCurrentMusic().stop();
        } catch (Exception e) {
        }
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        // Releases the cache first. After this, getSettings and getProgress return null.
        services.dispose();
        services = null;
        progress = null;
        achievements = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // On every start, the furthest level reached becomes the last level.
        achievements.setLastLevel(achievements.getLevelReached());
    }

    @Override
    public void cacheImage(String resourceName, GameSurface image) {
        services.addImage(resourceName, image);
    }

    @Override
    public void saveImage(String resourceName, GameSurface image) {
        services.replaceImage(resourceName, image);
    }

    @Override
    public void cacheMusic(String resourceName, Music music) {
        services.addMusic(resourceName, music);
    }

    @Override
    public void cacheSound(String resourceName, Sound sound) {
        services.addSound(resourceName, sound);
    }

    @Override
    public GameSurface loadImage(String resourceName) {
        return services.getImage(resourceName);
    }

    @Override
    public Music loadMusic(String resourceName) {
        return services.getMusic(resourceName);
    }

    @Override
    public Music getBackgroundMusic() {
        return services.getCurrentMusic();
    }

    @Override
    public Sound loadSound(String resourceName) {
        return services.getSound(resourceName);
    }

    @Override
    public InputStream openAsset(String fileName) {
        AssetManager assetManager = this.getAssets();
        InputStream input = null;
        try {
            // A missing asset returns null instead of throwing, so callers must check for null.
            input = assetManager.open(fileName);
        } catch (IOException e) {
        }
        return input;
    }

    @Override
    public Settings getSettings() {
        return progress;
    }

    @Override
    public GameProgress getProgress() {
        return achievements;
    }

    @Override
    public String readText(String name) {
        // An unknown name gives id 0, and getString then throws Resources.NotFoundException.
        int id = getResources().getIdentifier(name, "string", getPackageName());

        return getString(id);
    }

    @Override
    protected void checkAchievements() {
        // Each check runs independently. With 15 gold medals, all three gold messages are shown in
        // the same call.
        if (achievements.isTutorialDone(2) == false)
            showMessage("achi_tutorial");
        if (achievements.countGoldMedals() >= 15)
            showMessage("achi_gold15");
        if (achievements.countGoldMedals() >= 10)
            showMessage("achi_gold10");
        if (achievements.countGoldMedals() >= 5)
            showMessage("achi_gold5");
        if (achievements.getLevelReached() >= 15)
            showMessage("achi_level20");
    }
}
