/*
 * A manual runner more than a check: it plays the -Dsteps script against the live game loop in
 * real time and saves a frame after each step, so the screens can be looked at afterwards. Steps
 * are real milliseconds, passed through GameDriver.run while the main looper is idled.
 */
package com.mimenia.mazegame.framework.android;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mimenia.mazegame.data.MazeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts MazeGame in Robolectric and plays the steps in -Dsteps, separated by spaces: "x,y" a tap
 * at 1280x768 screen coordinates, "x,y,ms" a press held for ms, "back" the back key, "wait:ms".
 * After each step the frame buffer goes to target/screens/NN.png and the screen's class is printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartGame {

    @Test
    public void start() throws Exception {
        ActivityController<MazeGame> controller = GameDriver.start();
        MazeGame game = controller.get();
        File dir = new File("target/screens");
        dir.mkdirs();
        // Gives the game 1.5 s of real time to load its assets and show the menu before shot 00.
        GameDriver.run(1500);
        shot(game, dir, 0);
        // With the property unset or blank, no steps are run and only shot 00 is written.
        String steps = System.getProperty("steps", "").trim();
        int n = 1;
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            if (step.equals("back")) {
                // A down and an up, as a key press would send.
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.startsWith("wait:")) {
                // Skips the five characters of "wait:".
                GameDriver.run(Long.parseLong(step.substring(5)));
            } else {
                // p[0] and p[1] are x and y; an optional p[2] is the hold time in ms, 50 by
                // default.
                String[] p = step.split(",");
                float x = Float.parseFloat(p[0]), y = Float.parseFloat(p[1]);
                GameDriver.touch(game, MotionEvent.ACTION_DOWN, x, y);
                GameDriver.run(p.length > 2 ? Long.parseLong(p[2]) : 50);
                GameDriver.touch(game, MotionEvent.ACTION_UP, x, y);
            }
            // Lets the screen settle for 700 ms before the shot.
            GameDriver.run(700);
            shot(game, dir, n++);
        }
        controller.pause().stop().destroy();
    }

    static void shot(GameActivity game, File dir, int n) throws Exception {
        // Pauses the loop so the frame buffer is not redrawn while it is copied.
        game.pause();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d.png", n)))) {
            // Copied to ARGB_8888 before being written as PNG; PNG is lossless, so the quality of
            // 100 does not change the output.
            game.frameBuffer.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(String.format("%02d %s", n, game.getScreen().getClass().getSimpleName()));
        // Restarts the loop for the next step.
        game.resume();
    }
}
