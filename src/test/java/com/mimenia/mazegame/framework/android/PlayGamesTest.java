/*
 * Checks Play Games sign-in, achievements and leaderboards through the running MazeGame, with each
 * test starting with the loop paused and stepping by hand. What the game sent to the games service
 * is read back through c_2.last. Activities started for a result are taken from the activity's
 * shadow. Buttons on the menu, the level select and the win screen are hit through GameDriver.tap
 * at 1280x768 coordinates.
 */
package com.mimenia.mazegame.framework.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import com.google.android.gms.games.internal.c_2;
import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.data.MazeGame;
import com.mimenia.mazegame.data.entity.Pickup;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.data.util.GameProgress;
import com.mimenia.mazegame.framework.impl.GraphicsImage;
import com.mimenia.mazegame.view.sprites.NormalBombSprite;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * GameActivity's sign-in, achievements and leaderboards through the running MazeGame; the
 * Play Games stand-in's service keeps what reached it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayGamesTest {
    ActivityController<MazeGame> controller;
    GameActivity game;

    @After
    public void end() {
        // Every test calls start, so controller is always set here.
        controller.pause().stop().destroy();
    }

    void start() {
        controller = GameDriver.startPaused();
        game = controller.get();
    }

    Intent started() {
        // Each call takes the next queued intent, so a later call does not see one that was
        // already taken.
        IntentForResult next = shadowOf(game).getNextStartedActivityForResult();
        return next == null ? null : next.intent;
    }

    /**
     * Compares the centre pixel of the button image with the same spot in the frame, within near's
     * RGB 565 tolerance.
     */
    boolean signButtonShows(String image) {
        Bitmap look = ((GraphicsImage) game.loadImage(image)).getBitmap();
        // The button is drawn at its own size from (10, 560).
        return GameDriver.near(look.getPixel(look.getWidth() / 2, look.getHeight() / 2),
                GameDriver.frame(game).getPixel(10 + look.getWidth() / 2, 560 + look.getHeight() / 2));
    }

    @Test
    public void theMenuSignInButtonSignsInThenOutAndItsLookFollows() {
        start();
        assertTrue(signButtonShows("sign_in_google"));
        // (160, 600) lies inside the sign button drawn from (10, 560).
        GameDriver.tap(game, 160, 600);
        // An extra frame, so the frame buffer shows the button's look after the change.
        GameDriver.step(game, 16);
        assertTrue(game.isSignedIn());
        assertTrue(signButtonShows("sign_out_google"));

        GameDriver.tap(game, 160, 600);
        GameDriver.step(game, 16);
        assertFalse(game.isSignedIn());
        assertTrue(signButtonShows("sign_in_google"));
    }

    @Test
    public void theAchievementsButtonSignsInAndThenOpensTheAchievementsView() {
        start();
        // Signed out, the first tap only signs in, so no activity is opened yet.
        GameDriver.tap(game, 650, 550);
        assertTrue(game.isSignedIn());
        assertNull(started());

        GameDriver.tap(game, 650, 550);
        // The second tap, now signed in, starts an intent that must equal c_2.last.j() under
        // filterEquals.
        assertTrue(started().filterEquals(c_2.last.j()));
    }

    @Test
    public void winningSignedInSubmitsTheScoreToTheLevelsBoardAndTheWinScreenOpensIt() {
        start();
        // Signs in before the level is won, so the score has somewhere to be submitted.
        game.signIn();
        GameDriver.openLevel(game, 3).getPlayer().setFrozen(true);
        GameDriver.step(game, 20);
        // The board id comes from the lb_level3 string resource.
        String board = game.readText("lb_level3");
        assertTrue(GameProgress.getInstance().getScore(3) > 0);
        // The value submitted to the board equals the score saved in progress.
        assertEquals(GameProgress.getInstance().getScore(3), (long) c_2.last.scores.get(board));

        // The win screen's leaderboard button; the intent carries the same board id.
        GameDriver.tap(game, 620, 540);
        assertEquals(board, started().getStringExtra("leaderboardId"));
    }

    @Test
    public void theLevelSelectPodiumOpensTheLevelsBoard() {
        start();
        // The play button opens the level select.
        GameDriver.tap(game, 585, 375);
        // Level 1's podium, drawn at (225, 450) 90x90; signed out it signs in first.
        GameDriver.tap(game, 270, 495);
        assertTrue(game.isSignedIn());
        assertNull(started());
        GameDriver.tap(game, 270, 495);
        assertEquals(game.readText("lb_level1"), started().getStringExtra("leaderboardId"));
    }

    @Test
    public void aBombExplosionIncrementsAchiBomb() {
        start();
        game.signIn();
        Level level = GameDriver.openLevel(game, 3);
        Player player = level.getPlayer();
        // Gives the player a bomb at its own cell, so it can drop one right away.
        player.tryPickUp(new Pickup(0.5f, player.getCell(), new NormalBombSprite(0)));
        // The bomb button; one drop appears.
        GameDriver.tap(game, 1150, 670);
        assertEquals(1, level.getDrops().size());
        // One long step lets the bomb go off, and its explosion increments the achievement once.
        GameDriver.step(game, 1600);
        assertEquals(1, (int) c_2.last.increments.get(game.readText("achi_bomb")));
    }

    @Test
    public void aDoubleKillUnlocksAchiDoublekill() {
        start();
        game.signIn();
        Level level = GameDriver.openLevel(game, 2);
        // Level 2 starts with two enemies.
        assertEquals(2, level.getEnemies().size());
        // What a trap does to an enemy it hits.
        for (Walker enemy : level.getEnemies())
            enemy.reset();
        // Both enemies are hit together within the step, which unlocks the double kill but not the
        // triple.
        GameDriver.step(game, 3000);
        assertTrue(c_2.last.unlocked.contains(game.readText("achi_doublekill")));
        assertFalse(c_2.last.unlocked.contains(game.readText("achi_triplekill")));
    }

    @Test
    public void afterSignInFiveGoldMedalsGiveAchiGold5() {
        // Writes medal 1, the gold tier, for levels 1 to 5 before the game starts.
        SharedPreferences.Editor prefs = RuntimeEnvironment.getApplication()
                .getSharedPreferences("bomberballmaze", Context.MODE_PRIVATE).edit();
        for (int i = 1; i <= 5; i++)
            prefs.putInt("level" + i + "medal", 1);
        prefs.commit();
        start();
        // Nothing is unlocked while signed out.
        assertTrue(c_2.last.unlocked.isEmpty());
        game.signIn();
        // Signing in turns the five stored gold medals into the achievement; ten are not reached.
        assertTrue(c_2.last.unlocked.contains(game.readText("achi_gold5")));
        assertFalse(c_2.last.unlocked.contains(game.readText("achi_gold10")));
    }
}
