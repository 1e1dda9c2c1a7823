package com.mimenia.mazegame.framework.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.mimenia.mazegame.data.GameFlags;
import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.data.MazeGame;
import com.mimenia.mazegame.data.util.LevelAssets;
import com.mimenia.mazegame.data.util.LevelParser;
import com.mimenia.mazegame.view.GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Test helper: starts MazeGame as Robolectric's host, sends input through the game's view and
 * steps the current screen by hand once the loop is paused.
 */
public class GameDriver {

    public static ActivityController<MazeGame> start() {
        // Robolectric's media player fails on a data source it has no info for. Every source gets
        // a 100 ms duration with no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        return Robolectric.buildActivity(MazeGame.class).setup();
    }

    /** Starts MazeGame with its loop paused, after the first frame loaded the assets. */
    public static ActivityController<MazeGame> startPaused() {
        ActivityController<MazeGame> controller = start();
        // Paused first so the loop thread never runs the screen while the test steps it.
        controller.get().pause();
        // One frame is enough for the asset screen to load everything.
        step(controller.get(), 1);
        return controller;
    }

    /** Runs the current screen's update and present once, as the loop does. */
    public static void step(GameActivity game, float deltaTime) {
        game.screen.update(deltaTime);
        game.screen.present(deltaTime);
    }

    /**
     * Opens level number as LevelSelectScreen does (loop paused) and steps once so that the
     * countdown runs out and play starts; returns the level for the test to read.
     */
    public static Level openLevel(GameActivity game, int number) {
        Level level = new LevelParser(game).loadLevel("level" + number + ".xml");
        LevelAssets.loadLevelAssets(game, level.getTheme(), level.getNumber());
        // A static flag, so it stays false for anything run later in the same process. The 1000 ms
        // step runs the countdown out.
        GameFlags.tapToStart = false;
        game.setScreen(new GameScreen(game, level));
        step(game, 1000);
        return level;
    }

    public static void touch(GameActivity game, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Scaled from 1280x768 to the view: x 640 on a 960 wide view lands at 480.
        game.view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                x * game.view.getWidth() / 1280, y * game.view.getHeight() / 768, 0));
    }

    /** A press and release at screen coordinates, then one step that reads them. */
    public static void tap(GameActivity game, float x, float y) {
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        touch(game, MotionEvent.ACTION_UP, x, y);
        step(game, 16);
    }

    /** Lets the running loop go on for ms while the main looper is idled. */
    public static void run(long ms) {
        // Wall-clock time, since the running loop runs in real time on its own thread.
        long end = System.currentTimeMillis() + ms;
        do {
            // Runs main-thread posts such as dialogs while the loop draws.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        } while (System.currentTimeMillis() < end);
    }

    public static Bitmap frame(GameActivity game) {
        // The live buffer, not a copy; later frames draw over it.
        return game.frameBuffer;
    }

    /** Whether two colours match as far as the RGB 565 frame buffer keeps them. */
    public static boolean near(int color, int other) {
        // RGB 565 keeps 5 bits of red and blue (steps of 8) and 6 bits of green (steps of 4).
        return Math.abs(Color.red(color) - Color.red(other)) < 8
                && Math.abs(Color.green(color) - Color.green(other)) < 4
                && Math.abs(Color.blue(color) - Color.blue(other)) < 8;
    }
}
