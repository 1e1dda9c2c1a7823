/*
 * Plays the menu, level select, game and win screens through MazeGame with the loop paused. Each
 * test starts from a fresh activity at the menu, sends touches at 1280x768 coordinates, and calls
 * update and present by hand through GameDriver. Steps pass game time in milliseconds, so timers,
 * countdowns and bomb fuses advance only as far as the test steps them. level() reads the current
 * GameScreen's private level field by reflection.
 */
package com.mimenia.mazegame.view;

import static com.mimenia.mazegame.framework.android.GameDriver.step;
import static com.mimenia.mazegame.framework.android.GameDriver.tap;
import static com.mimenia.mazegame.framework.android.GameDriver.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.MotionEvent;

import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.data.MazeGame;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.util.GameProgress;
import com.mimenia.mazegame.framework.android.GameDriver;
import com.mimenia.mazegame.view.GameScreen.GameState;
import com.mimenia.mazegame.view.sprites.TouchControls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;

/**
 * The four screens through the running MazeGame: input goes in through the game's view at
 * 1280x768 coordinates, the paused loop is stepped by hand.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    ActivityController<MazeGame> controller;
    MazeGame game;

    @Before
    public void setUp() {
        // Also called in the middle of a test, together with tearDown, to restart the activity
        // while stored settings carry over.
        controller = GameDriver.startPaused();
        game = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void menuTogglesSoundAndMusicShowsCreditsAndEndsOnBack() {
        MenuView menu = (MenuView) game.getScreen();
        // The sound button at (60, 700); each tap flips the setting and the look.
        tap(game, 60, 700);
        assertFalse(game.getSettings().getSoundEnabled());
        assertEquals(1, menu.soundButton.state); // the "_disabled" look
        tap(game, 60, 700);
        assertTrue(game.getSettings().getSoundEnabled());
        assertEquals(0, menu.soundButton.state);
        tap(game, 170, 700);
        assertFalse(game.getSettings().getMusicEnabled());
        assertEquals(1, menu.musicButton.state);
        assertFalse(game.getBackgroundMusic().isPlaying());

        // Restarting the activity shows that the settings persist: music stays off and sound stays
        // on.
        tearDown();
        setUp();
        menu = (MenuView) game.getScreen();
        assertFalse(game.getSettings().getMusicEnabled());
        assertTrue(game.getSettings().getSoundEnabled());
        assertEquals(1, menu.musicButton.state);
        assertEquals(0, menu.soundButton.state);
        tap(game, 170, 700);
        assertTrue(game.getSettings().getMusicEnabled());
        assertTrue(game.getBackgroundMusic().isPlaying());

        // The credits button at (1100, 700).
        tap(game, 1100, 700);
        assertTrue(menu.showCredits);
        tap(game, 585, 375); // the play button under the credits only closes them
        assertFalse(menu.showCredits);
        assertSame(menu, game.getScreen());

        tap(game, 1100, 700);
        // The first back press closes the credits, and only the second ends the process.
        game.onBackPressed();
        assertFalse(menu.showCredits);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        game.onBackPressed();
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
    }

    @Test
    public void levelSelectPagesLocksStartsAndRemembersThePage() throws Exception {
        // Unlocks levels 1 to 7; state 0 is unlocked and state 1 is locked, for all 15 buttons.
        game.getProgress().setLevelReached(7);
        tap(game, 585, 375);
        LevelSelectScreen select = (LevelSelectScreen) game.getScreen();
        for (int i = 0; i < 15; i++)
            assertEquals("level " + (i + 1), i < 7 ? 0 : 1, select.levelButtons.get(i).state);

        tap(game, 100, 250); // no page before the first
        assertEquals(0, select.pageIndex);
        // Three taps on the right arrow give pages 1, 2 and 2, because page 2 is the last one.
        for (int page : new int[] {1, 2, 2}) {
            tap(game, 1180, 250);
            step(game, 500); // the arrow's press look runs out
            assertEquals(page, select.pageIndex);
        }

        // Going back to the menu and into the level select again keeps page 2.
        game.onBackPressed();
        assertTrue(game.getScreen() instanceof MenuView);
        tap(game, 585, 375);
        select = (LevelSelectScreen) game.getScreen();
        assertEquals(2, select.pageIndex);
        tap(game, 100, 250);
        assertEquals(1, select.pageIndex);

        // Five levels per page: page 1 holds levels 6 to 10, so slot 2 at x 639 is level 8, and
        // slot 1 at x 457 is level 7.
        tap(game, 2 * 182 + 275, 250); // level 8, locked
        assertSame(select, game.getScreen());
        tap(game, 182 + 275, 250);
        assertEquals(7, level().getNumber());
        assertEquals(7, game.getProgress().getLastLevel());
    }

    @Test
    public void gameWaitsForTapPausesAndCyclesTheControls() throws Exception {
        // Level 1 waits for a tap, so 3 s of steps still leave it Started.
        GameScreen screen = startLevel(1);
        step(game, 3000);
        assertEquals(GameState.Started, screen.state);
        tap(game, 640, 400);
        assertEquals(GameState.Running, screen.state);
        // 80 steps of 12.5 ms make 1000 ms.
        for (int i = 0; i < 80; i++)
            step(game, 12.5f); // a second in frames of 12.5 ms
        assertEquals("0:01", screen.timer.getFormattedTime());

        game.onBackPressed();
        assertEquals(GameState.Paused, screen.state);
        // The pause menu's resume at (640, 160).
        tap(game, 640, 160);
        assertEquals(GameState.Running, screen.state);

        game.onBackPressed();
        // Each tap on (640, 300) moves the layout one on, stores it under control, and turns the
        // on-screen pad off for tilt only.
        int[] cycle = {TouchControls.LAYOUT_SMALL, TouchControls.LAYOUT_TILT, TouchControls.LAYOUT_LARGE};
        for (int layout : cycle) {
            tap(game, 640, 300);
            assertEquals(layout, screen.touchControls.getLayout());
            assertEquals(layout, game.getSharedPreferences("bomberballmaze", Context.MODE_PRIVATE)
                    .getInt("control", -1));
            assertEquals(layout != TouchControls.LAYOUT_TILT, screen.touchControls.isActive());
        }

        // The pause menu's restart at (640, 440).
        tap(game, 640, 440); // restart: counts down instead of waiting
        GameScreen restarted = (GameScreen) game.getScreen();
        assertNotSame(screen, restarted);
        // Still Started after 500 ms and Running after 1100 ms, so the countdown ends between the
        // two.
        step(game, 500);
        assertEquals(GameState.Started, restarted.state);
        step(game, 600);
        assertEquals(GameState.Running, restarted.state);

        game.onBackPressed();
        tap(game, 640, 580);
        assertTrue(game.getScreen() instanceof MenuView);
    }

    @Test
    public void leavingAGameForTheLevelSelectOrTheMenuStopsItsMusic() {
        startLevel(1);
        // Back before the tap to start leaves for the level select and stops theme2.
        game.onBackPressed(); // before the tap to start
        assertTrue(game.getScreen() instanceof LevelSelectScreen);
        assertFalse(game.loadMusic("theme2").isPlaying());
        // Level 1 again, then a tap to start it.
        tap(game, 275, 250);
        tap(game, 640, 400);
        game.onBackPressed();
        tap(game, 640, 580); // the pause menu's Menu
        assertTrue(game.getScreen() instanceof MenuView);
        assertTrue(game.loadMusic("theme1").isPlaying());
        assertFalse(game.loadMusic("theme2").isPlaying());
    }

    @Test
    public void smallPadPlaysTutorialOneToTheWinScreen() throws Exception {
        game.getSettings().setControl(TouchControls.LAYOUT_SMALL);
        GameScreen screen = startLevel(1);
        tap(game, 640, 400);
        // From the start at cell y 4, up for 600 ms ends on cell y 3 and advances the tutorial to
        // step 2.
        hold(160, 560, 600); // up
        assertEquals(3f, level().getPlayer().getCellY(), 0);
        assertEquals(2, screen.tutorialStep);
        hold(240, 640, 1500); // right
        hold(160, 560, 450); // up one cell
        hold(240, 640, 1500); // onto the exit
        assertEquals(GameState.Won, screen.state);
        assertTrue(screen.winDrawn);
        // The run took 3.84 s, so the speed bonus is 10000 - 384 = 9616; with no enemy bonus, that
        // is the final score.
        assertEquals("0:03:84", screen.timer.getFormattedTime() + ":" + screen.timer.getHundredths());
        assertEquals(10000 - 384, screen.speedBonus);
        assertEquals(0, screen.enemyBonus);
        assertEquals(9616, screen.finalScore);
        assertEquals(1, screen.medalTier); // gold: above the level's 9300
        GameProgress progress = game.getProgress();
        assertEquals(screen.finalScore, progress.getScore(1));
        assertEquals(screen.medalTier, progress.getMedal(1));
        assertEquals(2, progress.getLevelReached());
        assertFalse(progress.isTutorialPending(1)); // the tutorial is not shown again

        // The win screen's restart at (480, 560).
        tap(game, 480, 560); // restart
        screen = (GameScreen) game.getScreen();
        step(game, 1100);
        assertEquals(GameState.Running, screen.state);
        Level level = level();
        Player player = level.getPlayer();
        assertEquals(4f, player.getCellY(), 0); // back at the start
        // A new player on tile (8, 2), from where one 100 ms step is enough to win.
        level.setPlayer(new Player(0, level.getTileAt(8, 2), player.getView()));
        step(game, 100);
        assertEquals(GameState.Won, screen.state);

        // The win screen's next level; level 2 waits for a tap like level 1.
        tap(game, 800, 560); // next level: waits for a tap
        screen = (GameScreen) game.getScreen();
        assertEquals(2, level().getNumber());
        step(game, 3000);
        assertEquals(GameState.Started, screen.state);
    }

    @Test
    public void largePadPlaysTutorialTwoAndABombKillsTheWalker() throws Exception {
        GameScreen screen = startLevel(2);
        tap(game, 640, 400);
        // Without a bomb, the bomb button drops nothing.
        tap(game, 1150, 670); // no bomb held yet
        assertEquals(0, level().getDrops().size());
        hold(60, 600, 1000); // left onto the bomb
        assertEquals(2, screen.tutorialStep);
        hold(160, 500, 600); // up
        hold(60, 600, 1000); // left to the red dot
        assertEquals(3, screen.tutorialStep);
        tap(game, 1150, 670);
        assertEquals(1, level().getDrops().size());
        assertEquals(4, screen.tutorialStep);
        hold(260, 600, 1000); // right, out of the blast
        // The fuse runs out, the blast kills the walker, and the enemy count falls from two to
        // one.
        step(game, 3000);
        assertEquals(1, level().getEnemies().size());
        assertEquals(5, screen.tutorialStep);
        assertEquals(GameState.Running, screen.state);
    }

    @Test
    public void aDeadPlayerRestartsTheLevel() throws Exception {
        GameScreen screen = startLevel(2);
        tap(game, 640, 400);
        hold(60, 600, 1000);
        // Dropped on the player's own cell, which the player never leaves.
        tap(game, 1150, 670); // the bomb goes off under the player
        // Steps in 50 ms slices for up to 5 s, stopping as soon as the screen is replaced.
        for (int t = 0; t < 5000 && game.getScreen() == screen; t += 50)
            step(game, 50);
        GameScreen restarted = (GameScreen) game.getScreen();
        assertNotSame(screen, restarted);
        assertEquals(2, level().getNumber());
        // The player is back at its start column, x 8.
        assertEquals(8f, level().getPlayer().getCellX(), 0);
        step(game, 1100);
        assertEquals(GameState.Running, restarted.state); // a restart counts down
    }

    /** From the menu through the level select to level n of the first page. */
    GameScreen startLevel(int n) {
        // Unlocks level n so its button responds.
        game.getProgress().setLevelReached(n);
        tap(game, 585, 375);
        // Level 1's button is at x 275 and each later slot is 182 to the right; this works only
        // for n from 1 to 5, the first page.
        tap(game, (n - 1) * 182 + 275, 250);
        return (GameScreen) game.getScreen();
    }

    /** Holds a press for ms of game time, then lets go. */
    void hold(float x, float y, int ms) {
        touch(game, MotionEvent.ACTION_DOWN, x, y);
        // Steps in 50 ms slices rounded up, e.g. 600 ms gives 12 steps and 450 ms gives 9.
        for (int t = 0; t < ms; t += 50)
            step(game, 50);
        touch(game, MotionEvent.ACTION_UP, x, y);
        // One more frame after release, so the up is read.
        step(game, 16);
    }

    Level level() throws Exception {
        // level is private in GameScreen, so it is read by reflection from whatever the current
        // screen is.
        java.lang.reflect.Field field = GameScreen.class.getDeclaredField("level");
        field.setAccessible(true);
        return (Level) field.get(game.getScreen());
    }
}
