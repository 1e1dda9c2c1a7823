/*
 * Sets up a full-screen landscape activity whose screens draw into a 1280x768 RGB_565 bitmap: the
 * graphics draw onto that bitmap, the input scales touches to it, and a GameView stretches it over
 * the window. A separate thread started in resume runs the loop, and each pass updates and
 * presents the current Screen, asks the view to redraw, then sleeps out the rest of the frame.
 * Lifecycle calls drive the loop: onResume resumes the screen before starting the thread, and
 * onPause stops and joins the thread before pausing the screen, so a paused screen is never
 * updated.
 */
package com.mimenia.mazegame.framework.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.android.gms.common.api.n;
import com.google.android.gms.games.internal.a.a;
import com.google.android.gms.games.internal.a.k;
import com.mimenia.mazegame.framework.AssetLoader;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Input;
import com.mimenia.mazegame.framework.Screen;
import com.mimenia.mazegame.framework.impl.AndroidAudio;
import com.mimenia.mazegame.framework.impl.AndroidGraphics;
import com.mimenia.mazegame.framework.impl.AndroidInput;

/**
 * Runs the current Screen in a loop on a 1280x768 frame buffer, shown scaled on a plain view.
 */
public abstract class GameActivity extends Activity implements Game, Runnable {
    Bitmap frameBuffer;
    GameView view;
    Graphics graphics;
    Input input;
    AssetLoader audio;
    Screen screen;
    Thread loop;
    /**
     * Volatile because the UI thread clears it while the loop thread reads it on each pass.
     */
    volatile boolean running = false;
    /**
     * Must stay positive, since run divides 1000 by it.
     */
    int frameRate = 60;
    n client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        frameBuffer = Bitmap.createBitmap(1280, 768, Bitmap.Config.RGB_565);
        view = new GameView(this, frameBuffer);
        graphics = new AndroidGraphics(getAssets(), frameBuffer, view);
        input = new AndroidInput(this, view, 1280, 768);
        audio = new AndroidAudio(getAssets());
        client = new n(this::checkAchievements);
        screen = getCurrentScreen();
        setContentView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        screen.resume();
        resume();
    }

    @Override
    public void onPause() {
        super.onPause();
        pause();
        screen.pause();
        // A finishing activity will not resume, so its screen is disposed as well.
        if (isFinishing())
            screen.dispose();
    }

    @Override
    public void run() {
        long startTime = System.nanoTime();
        while (running) {
            // The screens count time in milliseconds.
            float deltaTime = (System.nanoTime() - startTime) / 1000000f;
            // startTime is reset before update, so the next delta covers this frame's work plus
            // its sleep.
            startTime = System.nanoTime();

            screen.update(deltaTime);
            screen.present(deltaTime);
            graphics.present();

            // At 60 fps the budget is 1000 / 60 = 16 ms by integer division; if this frame's work
            // took 5 ms the loop sleeps 11, and with no time left it does not sleep.
            long sleep = 1000 / frameRate - (System.nanoTime() - startTime) / 1000000;
            if (sleep > 0) {
                try {
                    Thread.sleep(sleep);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    @Override
    public void pause() {
        running = false;
        // Repeats the join if it is interrupted, so pause returns only after the loop thread has
        // ended.
        while (loop != null) {
            try {
                loop.join();
                loop = null;
            } catch (InterruptedException e) {
            }
        }
    }

    @Override
    public void resume() {
        // Running already means a loop thread exists; returning here keeps a second one from
        // starting.
        if (running)
            return;
        running = true;
        loop = new Thread(this);
        loop.start();
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    public Screen getScreen() {
        return screen;
    }

    @Override
    public void setScreen(Screen screen) {
        // The old screen is paused and disposed, and the new one resumed, before the new one
        // becomes current.
        this.screen.pause();
        this.screen.dispose();
        screen.resume();
        this.screen = screen;
    }

    @Override
    public void setFrameRate(int fps) {
        frameRate = fps;
    }

    @Override
    public void exit() {
        finish();
    }

    @Override
    public Input getInput() {
        return input;
    }

    @Override
    public AssetLoader getAudio() {
        return audio;
    }

    @Override
    public Graphics getGraphics() {
        return graphics;
    }

    @Override
    public void showDialog(final String dialogName) {
        // The dialog is built on the UI thread, as Android views require, since callers may be on
        // the loop thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                new AlertDialog.Builder(GameActivity.this).setMessage(readText(dialogName))
                        .setPositiveButton(android.R.string.ok, null).show();
            }
        });
    }

    @Override
    public int getLevel() {
        return getProgress().getLevelReached();
    }

    @Override
    public int getOrientation() {
        // One of the display's Surface rotation constants.
        return getWindowManager().getDefaultDisplay().getRotation();
    }

    @Override
    public boolean isSignedIn() {
        return client.isConnected();
    }

    @Override
    public void signIn() {
        client.connect();
    }

    @Override
    public void signOut() {
        client.disconnect();
    }

    /**
     * Unlocks the achievement whose id is the string resource achievementName; skipped when signed
     * out.
     */
    @Override
    public void unlockAchievement(String achievementName) {
        if (isSignedIn())
            new a().a(client, readText(achievementName));
    }

    @Override
    public void incrementAchievement(String achievementName) {
        if (isSignedIn())
            new a().a(client, readText(achievementName), 1);
    }

    @Override
    public void showAchievements() {
        // Started for a result with request code 1; the leaderboard uses 2.
        startActivityForResult(new a().a(client), 1);
    }

    @Override
    public void reportScore(long score, String boardId) {
        new k().a(client, readText(boardId), score);
    }

    @Override
    public void showLeaderboard(int level) {
        // The string name is built from the level number, so level 3 gives lb_level3.
        startActivityForResult(new k().a(client, readText("lb_level" + level)), 2);
    }

    /**
     * Runs once sign-in succeeds, to report what was earned while signed out.
     */
    protected abstract void checkAchievements();

    static class GameView extends View {
        Bitmap frameBuffer;
        Rect dstRect = new Rect();

        GameView(Context context, Bitmap frameBuffer) {
            super(context);
            this.frameBuffer = frameBuffer;
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The whole frame buffer is stretched to the view's current size on each draw, so the
            // game keeps its 1280x768 coordinates on any screen.
            dstRect.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(frameBuffer, null, dstRect, null);
        }
    }
}
