/*
 * Checks the shipped level files under Robolectric: each file from level1 to level15 must parse
 * with its number, a placed player, at least one WallTile and strictly rising medal scores, and
 * level 1 must be won by a scripted walk.
 */
package com.mimenia.mazegame.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.mimenia.mazegame.data.entity.Block;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.entity.WallTile;
import com.mimenia.mazegame.data.util.LevelAssets;
import com.mimenia.mazegame.data.util.LevelParser;
import com.mimenia.mazegame.framework.android.GameDriver;
import com.mimenia.mazegame.view.GameScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The level files in assets, loaded through LevelParser with the running MazeGame as GameScreen
 * loads them.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelFilesTest {

    ActivityController<MazeGame> controller = GameDriver.startPaused();
    MazeGame game = controller.get();

    @After
    public void tearDown() {
        // JUnit builds the fields again for each test, so each test gets a fresh activity, and
        // this ends it.
        controller.pause().stop().destroy();
    }

    @Test
    public void everyLevelFileLoadsWithPlayerExitAndMedalLimits() {
        for (int n = 1; n <= 15; n++) {
            Level level = new LevelParser(game).loadLevel("level" + n + ".xml");
            assertNotNull("level" + n, level);
            assertEquals(n, level.getNumber());
            assertNotNull("player in level" + n, level.getPlayer().getCell());
            boolean exit = false;
            for (Block tile : level.getTiles())
                exit |= tile instanceof WallTile;
            assertTrue("exit in level" + n, exit);
            assertTrue("b < s < g in level" + n,
                    level.getBronzeScore() < level.getSilverScore() && level.getSilverScore() < level.getGoldScore());
        }
    }

    @Test
    public void levelOneIsWonByWalkingToTheExit() {
        Level level = new LevelParser(game).loadLevel("level1.xml");
        LevelAssets.loadLevelAssets(game, level.getTheme(), level.getNumber());
        game.setScreen(new GameScreen(game, level));
        // the tutorial's way: up past cell (2, 3), right, up, right into the exit
        String walk = "URRRURRR";
        int step = 0;
        boolean passed = false;
        // 300 frames at 1000 / 60 ms each is about five seconds; the loop also stops once the
        // status leaves 0.
        for (int frame = 0; frame < 300 && level.getStatus() == 0; frame++) {
            Player player = level.getPlayer();
            // A new letter is steered only once the player has come to rest, so each letter is one
            // move from stop to stop.
            if (player.getVelocityX() == 0 && player.getVelocityY() == 0 && step < walk.length()) {
                boolean up = walk.charAt(step++) == 'U';
                // U steers up as negative y, and R steers right as positive x.
                level.steerPlayer(up ? 0 : 2.5f, up ? -2.5f : 0, 1);
                level.setPlayerHeld(true);
            }
            level.update(1000 / 60f);
            // Records whether the walk passed cell (2, 3) at any frame, not only at its end.
            passed |= player.getCellX() == 2 && player.getCellY() == 3;
        }
        assertTrue(passed);
        assertEquals(1, level.getStatus());
    }
}
