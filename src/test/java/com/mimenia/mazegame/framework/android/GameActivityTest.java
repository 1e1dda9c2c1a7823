/*
 * Drives a Robolectric-hosted MazeGame through its GameActivity base to check several behaviours:
 * asset loading on the first frame, scaling of touches from view pixels to the 1280x768 frame
 * buffer, image drawing with rotation, accelerometer steering, music across pause and resume, the
 * rate prompt opened on launch, and the last-level prompt. Most tests start the game with its loop
 * paused through GameDriver and then call update and present by hand, so a frame happens only when
 * the test asks for one. Settings are written to the shared "bomberballmaze" preferences before
 * the activity starts, so the game reads them as it comes up. The end hook tears down whichever
 * controller a test left set.
 */
package com.mimenia.mazegame.framework.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mimenia.mazegame.data.MazeGame;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.util.GameProgress;
import com.mimenia.mazegame.data.util.Settings;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Graphics.ImageFormat;
import com.mimenia.mazegame.framework.Music;
import com.mimenia.mazegame.framework.TouchEvent;
import com.mimenia.mazegame.framework.impl.GraphicsImage;
import com.mimenia.mazegame.view.AssetLoadScreen;
import com.mimenia.mazegame.view.LevelSelectScreen;
import com.mimenia.mazegame.view.MenuView;
import com.mimenia.mazegame.view.sprites.TouchControls;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.util.List;

/**
 * GameActivity and the framework implementations, through the running MazeGame.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {
    /**
     * Stays null in the rate-prompt test, which builds its activities through launch, so end has
     * nothing to tear down there.
     */
    ActivityController<MazeGame> controller;
    GameActivity game;
    /**
     * The same preference file the game reads; tests set control, date_firstlaunch, dontshowagain
     * and medal keys here before starting the activity.
     */
    SharedPreferences prefs = RuntimeEnvironment.getApplication()
            .getSharedPreferences("bomberballmaze", Context.MODE_PRIVATE);
    /**
     * Reaches the game only once startTilted adds it to the shadow sensor manager.
     */
    Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
    SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.SENSOR_SERVICE);

    @After
    public void end() {
        // Null when a test never started a controller.
        if (controller != null)
            controller.pause().stop().destroy();
    }

    void start() {
        controller = GameDriver.startPaused();
        game = controller.get();
    }

    /** Starts in the tilt layout with an accelerometer the game can listen to. */
    Player startTilted() {
        // Added before start, so the sensor already exists when the activity is created.
        shadowOf(sensors).addSensor(accelerometer);
        // commit writes synchronously, so the layout is stored before the activity reads it.
        prefs.edit().putInt("control", TouchControls.LAYOUT_TILT).commit();
        start();
        // The countdown has already been stepped through, so the returned player is in play.
        return GameDriver.openLevel(game, 3).getPlayer();
    }

    void tilt(float x, float y) {
        // Values are in device axes; z carries about one g, as a device lying flat would report,
        // and only x and y are checked against the player.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[] {x, y, 9.8f}).setTimestamp(1).build());
    }

    @Test
    public void startLoadsEveryAssetOnTheFirstFrameAndShowsTheMenu() {
        controller = GameDriver.start();
        game = controller.get();
        // Stops the running loop, so any further frames come only from GameDriver.step.
        game.pause();
        // The loop ran its first frame or none yet; one frame loads everything either way.
        if (game.getScreen() instanceof AssetLoadScreen)
            GameDriver.step(game, 16);
        assertTrue(game.getScreen() instanceof MenuView);
        assertNotNull(game.loadImage("win_bg"));
        assertNotNull(game.loadImage("level_start_background"));
        assertNotNull(game.loadSound("spark"));
        assertNotNull(game.loadMusic("theme2"));
        assertTrue(game.loadMusic("theme1").isPlaying());

        // One more frame, so the menu is drawn into the frame buffer before its pixels are read.
        GameDriver.step(game, 16);
        // The middle of the play button, drawn at (450, 340) 405x105, and the view showing it.
        Bitmap play = ((GraphicsImage) game.loadImage("menu_play")).getBitmap();
        // (652, 392) is the button's centre: 450 + 405/2 and 340 + 105/2. near allows for the RGB
        // 565 rounding of the frame buffer.
        assertTrue(GameDriver.near(play.getPixel(play.getWidth() / 2, play.getHeight() / 2),
                GameDriver.frame(game).getPixel(652, 392)));
        assertSame(game.view, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
    }

    @Test
    public void touchesAreScaledToTheFrameBufferAndThePlayButtonOpensTheLevelSelect() {
        start();
        // With the view not 1280 wide, matching coordinates below prove that input rescales them
        // and does not pass them through.
        assertTrue(game.view.getWidth() != 1280);
        GameDriver.touch(game, MotionEvent.ACTION_DOWN, 585, 375);
        GameDriver.touch(game, MotionEvent.ACTION_MOVE, 600, 380);
        // A second finger goes down at (900, 100): type 0 like the first.
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        // Converted to view pixels the same way GameDriver.touch does, e.g. 900 * width / 1280.
        coords[1].x = 900f * game.view.getWidth() / 1280;
        coords[1].y = 100f * game.view.getHeight() / 768;
        long now = SystemClock.uptimeMillis();
        // Two pointers with ids 0 and 1, and pointer index 1 is shifted into the action, so only
        // the second pointer's coordinates belong to this event.
        game.view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_POINTER_DOWN
                | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, new int[] {0, 1}, coords, 0, 1, 1, 0, 0, 0, 0));
        GameDriver.touch(game, MotionEvent.ACTION_UP, 600, 380);

        // Read before any step, so the list holds exactly the four touches just dispatched, in
        // order.
        List<TouchEvent> events = game.input.getTouchEvents();
        assertEquals(4, events.size());
        // Each row is {type, x, y}: 0 for down, 2 for the move and 1 for up.
        int[][] expected = {{0, 585, 375}, {2, 600, 380}, {0, 900, 100}, {1, 600, 380}};
        for (int i = 0; i < 4; i++) {
            assertEquals(expected[i][0], events.get(i).type);
            // A delta of 1 absorbs rounding from the trip into view pixels and back.
            assertEquals(expected[i][1], events.get(i).x, 1);
            assertEquals(expected[i][2], events.get(i).y, 1);
        }
        assertEquals(1, events.get(2).pointer);

        // The same point as the down above, on the play button; the step inside tap is what
        // switches screens.
        GameDriver.tap(game, 585, 375);
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
    }

    @Test
    public void drawImageDrawsTheSourceRegionIntoTheDestinationAndRotatesAboutThePivot() {
        start();
        // A 2x1 image: the left pixel is red and the right pixel is blue.
        Bitmap source = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        source.setPixel(0, 0, Color.RED);
        source.setPixel(1, 0, Color.BLUE);
        GraphicsImage image = new GraphicsImage(source, ImageFormat.ARGB8888);
        Graphics g = game.getGraphics();
        g.clear(Color.BLACK);
        // The arguments are the destination x, y, width and height, then the source x, y, width
        // and height; source (1, 0) of size 1x1 is the blue pixel, stretched to 40x20 at (100,
        // 100).
        g.drawImage(image, 100, 100, 40, 20, 1, 0, 1, 1);
        g.save();
        // Turns later draws a quarter turn about (300, 300) until restore; save keeps the unturned
        // state.
        g.rotate(90, 300, 300);
        g.drawImage(image, 300, 300, 40, 20, 0, 0, 1, 1);
        g.restore();
        g.drawImage(image, 500, 500, 40, 20, 0, 0, 1, 1);

        Bitmap frame = GameDriver.frame(game);
        // Points just inside the corners of the 100..140 by 100..120 rectangle are blue, and
        // points just outside its left, right and bottom edges stay black.
        assertEquals(Color.BLUE, frame.getPixel(101, 101));
        assertEquals(Color.BLUE, frame.getPixel(138, 118));
        assertEquals(Color.BLACK, frame.getPixel(98, 110));
        assertEquals(Color.BLACK, frame.getPixel(141, 110));
        assertEquals(Color.BLACK, frame.getPixel(120, 121));
        // Turned a quarter clockwise about (300, 300): it covers x 280..300, y 300..340.
        assertEquals(Color.RED, frame.getPixel(290, 330));
        // (320, 310) lies where the unturned image would have been, so it stays black.
        assertEquals(Color.BLACK, frame.getPixel(320, 310));
        // restore undid the turn.
        assertEquals(Color.RED, frame.getPixel(530, 510));
    }

    @Test
    public void tiltingSteersThePlayerInTheTiltLayout() {
        Player player = startTilted();
        // Device x is 1.5 and device y is -2.
        tilt(1.5f, -2f);
        GameDriver.step(game, 16);
        // Landscape: the screen's x follows the device's y axis and its y the device's x.
        assertEquals(-2f, player.getVelocityX(), 0);
        assertEquals(1.5f, player.getVelocityY(), 0);

        // At ROTATION_270 both screen axes change sign, so device (1.5, -2) gives velocity (2,
        // -1.5).
        shadowOf(game.getWindowManager().getDefaultDisplay()).setRotation(Surface.ROTATION_270);
        // No new sensor event is sent; the step alone applies the last reading under the new
        // rotation.
        GameDriver.step(game, 0);
        assertEquals(2f, player.getVelocityX(), 0);
        assertEquals(-1.5f, player.getVelocityY(), 0);
    }

    @Test
    public void pausingPausesTheGameScreenAndStopsTheMusicAndResumingPlaysIt() {
        Player player = startTilted();
        Music music = game.getBackgroundMusic();
        // By the landscape mapping, device y of 1 becomes velocity x of 1.
        tilt(0, 1f);
        GameDriver.step(game, 16);
        assertTrue(music.isPlaying());

        controller.pause();
        assertFalse(music.isPlaying());
        // The paused screen no longer steers.
        tilt(0, 2f);
        GameDriver.step(game, 16);
        // Still 1 from the earlier tilt, because the reading of 2 sent while paused had no effect.
        assertEquals(1f, player.getVelocityX(), 0);

        controller.resume();
        assertTrue(music.isPlaying());
        // Pauses the loop again so later frames stay manual.
        game.pause();

        // With music off, resuming leaves it silent.
        Settings.getInstance().setMusicEnabled(false);
        // Stopped directly, so that the resume below is the only thing that could start it again.
        music.stop();
        controller.pause().resume();
        assertFalse(music.isPlaying());
    }

    Dialog launch() {
        // Only create is run; the activity is neither resumed nor destroyed. The latest dialog may
        // be one from an earlier launch, which is why later checks use assertSame to mean that no
        // new prompt opened.
        Robolectric.buildActivity(MazeGame.class).create();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Buttons are picked by child index under the dialog layout's root; the tests use 1 for rate,
     * 2 for remind later and 3 for no thanks.
     */
    void click(Dialog dialog, int button) {
        ((ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0))
                .getChildAt(button).performClick();
    }

    @Test
    public void theRatePromptOpensOnTheThirdLaunchThreeDaysOnAndItsButtonsWork() {
        // One day is 86,400,000 ms.
        long now = System.currentTimeMillis(), day = 24 * 60 * 60 * 1000L;
        // First launch four days ago, which is more than the three days needed.
        prefs.edit().putLong("date_firstlaunch", now - 4 * day).commit();
        launch();
        // The second launch opens nothing, so no dialog exists yet.
        assertEquals(null, launch());
        Dialog remind = launch();
        assertTrue(remind.isShowing());
        // Remind later closes the prompt without setting dontshowagain.
        click(remind, 2);
        assertFalse(remind.isShowing());
        assertFalse(prefs.getBoolean("dontshowagain", false));

        // Too soon after the first launch: no prompt.
        prefs.edit().putLong("date_firstlaunch", now - 2 * day).commit();
        // The latest dialog is still the old one, so this launch opened no prompt.
        assertSame(remind, launch());
        prefs.edit().putLong("date_firstlaunch", now - 4 * day).commit();

        // With the date back at four days, the launch after a remind later prompts again.
        Dialog rate = launch();
        assertNotSame(remind, rate);
        click(rate, 1);
        // Rating opens a VIEW intent on the store page for the game's package.
        Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.mimenia.mazegame", store.getDataString());
        assertFalse(rate.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));

        // Cleared so that the prompt can appear once more for the no-thanks case.
        prefs.edit().putBoolean("dontshowagain", false).commit();
        Dialog noThanks = launch();
        click(noThanks, 3);
        assertFalse(noThanks.isShowing());
        assertTrue(prefs.getBoolean("dontshowagain", false));
        // Never again, and launches are no longer counted.
        long count = prefs.getLong("launch_count", 0);
        assertSame(noThanks, launch());
        assertEquals(count, prefs.getLong("launch_count", 0));
    }

    @Test
    public void winningTheLastLevelShowsTheLastLevelPromptOnce() {
        start();
        // Unlocks level 15 so that it can be opened.
        GameProgress.getInstance().setLevelReached(15);
        // Freezing the player and stepping once is how these tests reach the win, both here and in
        // PlayGamesTest.
        GameDriver.openLevel(game, 15).getPlayer().setFrozen(true);
        GameDriver.step(game, 20);
        // The prompt appears only after queued main-thread work has run.
        shadowOf(game.getMainLooper()).idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        // The first child of the dialog's layout is the text, which must match the last_level
        // string.
        assertEquals(game.readText("last_level"), ((TextView) ((ViewGroup) ((ViewGroup) prompt
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getText().toString());

        // A second win on the same level.
        GameDriver.openLevel(game, 15).getPlayer().setFrozen(true);
        GameDriver.step(game, 20);
        shadowOf(game.getMainLooper()).idle();
        // No new dialog opened, and the stored flag below is what records that the prompt has
        // already been shown.
        assertSame(prompt, ShadowDialog.getLatestDialog());
        assertTrue(prefs.getBoolean("lastleveldialog", false));
    }
}
