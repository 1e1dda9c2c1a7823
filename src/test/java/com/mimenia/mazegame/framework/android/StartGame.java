package com.mimenia.mazegame.framework.android;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.mimenia.mazegame.data.MazeGame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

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
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ActivityController<MazeGame> controller = Robolectric.buildActivity(MazeGame.class).setup();
        MazeGame game = controller.get();
        File dir = new File("target/screens");
        dir.mkdirs();
        run(game, 1500);
        shot(game, dir, 0);
        String steps = System.getProperty("steps", "").trim();
        int n = 1;
        for (String step : steps.isEmpty() ? new String[0] : steps.split("\\s+")) {
            if (step.equals("back")) {
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            } else if (step.startsWith("wait:")) {
                run(game, Long.parseLong(step.substring(5)));
            } else {
                String[] p = step.split(",");
                press(game, Float.parseFloat(p[0]), Float.parseFloat(p[1]),
                        p.length > 2 ? Long.parseLong(p[2]) : 50);
            }
            run(game, 700);
            shot(game, dir, n++);
        }
        controller.pause().stop().destroy();
    }

    static void press(GameActivity game, float x, float y, long ms) {
        float vx = x * game.view.getWidth() / 1280, vy = y * game.view.getHeight() / 768;
        long down = SystemClock.uptimeMillis();
        game.view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, vx, vy, 0));
        run(game, ms);
        game.view.dispatchTouchEvent(MotionEvent.obtain(down, down + ms, MotionEvent.ACTION_UP, vx, vy, 0));
    }

    /** Lets the game loop run for ms while the main looper is idled. */
    static void run(GameActivity game, long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
            }
        } while (System.currentTimeMillis() < end);
    }

    static void shot(GameActivity game, File dir, int n) throws Exception {
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d.png", n)))) {
            game.frameBuffer.copy(Bitmap.Config.ARGB_8888, false).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println(String.format("%02d %s", n, game.getScreen().getClass().getSimpleName()));
    }
}
