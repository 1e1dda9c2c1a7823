/*
 * Android activity that connects the maze game to storage and media. getCurrentScreen loads
 * Settings and GameProgress from the app's private preferences and returns an AssetLoadScreen, and
 * the asset hooks delegate to the shared AssetCache. Lifecycle callbacks start and stop music,
 * store the reached level as the last level on start, and release the cache on destroy.
 * checkAchievements maps progress to achievement ids.
 */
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
    AssetCache assets;
    Context context;
    Game host;
    SharedPreferences prefs;
    Settings settings;
    GameProgress progress;

    @Override
    public Screen getCurrentScreen() {
        // assets, settings and progress stay null until this runs. Before then, onStart, onDestroy
        // and the asset methods would throw, while onResume and onPause swallow the failure.
        assets = AssetCache.getInstance();
        prefs = getSharedPreferences("bomberballmaze", MODE_PRIVATE);
        settings = Settings.getInstance();
        settings.load(prefs);
        progress = GameProgress.getInstance();
        progress.load(prefs);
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
        // Hands a GameTicker for this activity to the UI thread instead of running it on the
        // caller's thread.
        this.runOnUiThread(new GameTicker(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Any exception, including one from a null current music, is caught and ignored, so the
        // call still reaches super.
        try {
            if (settings.getMusicEnabled())
                assets.getCurrentMusic().play();
        } catch (Exception e) {
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        try {
            if (settings.getMusicEnabled())
                assets.getCurrentMusic().stop();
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
        // After this the fields are null, so the asset methods below throw until getCurrentScreen
        // runs again.
        assets.dispose();
        assets = null;
        settings = null;
        progress = null;
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the last level is reset to the furthest level reached each time
        // the activity becomes visible.
        progress.setLastLevel(progress.getLevelReached());
    }

    @Override
    public void cacheImage(String resourceName, GameSurface image) {
        assets.addImage(resourceName, image);
    }

    @Override
    public void saveImage(String resourceName, GameSurface image) {
        assets.replaceImage(resourceName, image);
    }

    @Override
    public void cacheMusic(String resourceName, Music music) {
        assets.addMusic(resourceName, music);
    }

    @Override
    public void cacheSound(String resourceName, Sound sound) {
        assets.addSound(resourceName, sound);
    }

    @Override
    public GameSurface loadImage(String resourceName) {
        return assets.getImage(resourceName);
    }

    @Override
    public Music loadMusic(String resourceName) {
        return assets.getMusic(resourceName);
    }

    @Override
    public Music getBackgroundMusic() {
        return assets.getCurrentMusic();
    }

    @Override
    public Sound loadSound(String resourceName) {
        return assets.getSound(resourceName);
    }

    @Override
    public InputStream openAsset(String fileName) {
        AssetManager assetManager = this.getAssets();
        // Returns null instead of throwing when the file can't be opened, so callers must check
        // for null.
        InputStream input = null;
        try {
            input = assetManager.open(fileName);
        } catch (IOException e) {
        }
        return input;
    }

    @Override
    public Settings getSettings() {
        return settings;
    }

    @Override
    public GameProgress getProgress() {
        return progress;
    }

    @Override
    public String readText(String name) {
        // getIdentifier returns 0 for an unknown name, and getString(0) then throws
        // Resources.NotFoundException.
        int id = getResources().getIdentifier(name, "string", getPackageName());

        return getString(id);
    }

    @Override
    protected void checkAchievements() {
        // Each check runs independently. With 15 gold medals, all three gold achievements are
        // unlocked in the same call.
        if (progress.isTutorialPending(2) == false)
            unlockAchievement("achi_tutorial");
        if (progress.countGoldMedals() >= 15)
            unlockAchievement("achi_gold15");
        if (progress.countGoldMedals() >= 10)
            unlockAchievement("achi_gold10");
        if (progress.countGoldMedals() >= 5)
            unlockAchievement("achi_gold5");
        if (progress.getLevelReached() >= 15)
            unlockAchievement("achi_level20");
    }
}
