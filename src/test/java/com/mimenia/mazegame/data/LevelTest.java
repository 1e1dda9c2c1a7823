package com.mimenia.mazegame.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.mimenia.mazegame.data.entity.Actor;
import com.mimenia.mazegame.data.entity.Block;
import com.mimenia.mazegame.data.entity.Chaser;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.data.util.LevelParser;
import com.mimenia.mazegame.data.util.PathFinder;
import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.android.GameDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * LevelParser and Level as GameScreen joins them, on the small level files in test resources
 * (levels/): the running MazeGame supplies the assets, the test its own level files.
 */
@RunWith(RobolectricTestRunner.class)
public class LevelTest {

    private ActivityController<MazeGame> controller;
    private final List<String> events = new ArrayList<>();
    private Level level;

    @Before
    public void start() {
        controller = GameDriver.startPaused();
    }

    @After
    public void stop() {
        controller.pause().stop().destroy();
    }

    /** Parses levels/name through the running MazeGame and listens as GameScreen does. */
    private Level load(String name) {
        MazeGame activity = controller.get();
        // Only openAsset goes to the test's levels folder; every other Game call goes to the
        // activity.
        Game game = (Game) Proxy.newProxyInstance(Game.class.getClassLoader(), new Class<?>[] {Game.class},
                (p, m, a) -> m.getName().equals("openAsset")
                        ? LevelTest.class.getResourceAsStream("/levels/" + a[0]) : m.invoke(activity, a));
        level = new LevelParser(game).loadLevel(name);
        // Each event is kept as its name plus its arguments, e.g. onEnemyKilled[500, 0].
        level.setListener((GameEvents) Proxy.newProxyInstance(GameEvents.class.getClassLoader(),
                new Class<?>[] {GameEvents.class}, (p, m, a) -> {
                    events.add(m.getName() + (a == null ? "" : Arrays.toString(a)));
                    return null;
                }));
        return level;
    }

    /** Frames with a direction held, as GameScreen steers while a control is pressed. */
    private void hold(float dx, float dy, int frames) {
        // Held for every frame and cleared afterwards, so later frames run unsteered.
        level.setPlayerHeld(true);
        for (int i = 0; i < frames; i++) {
            level.steerPlayer(dx, dy, 1);
            level.update(1000 / 60f);
        }
        level.setPlayerHeld(false);
    }

    private void runUntil(BooleanSupplier done, int maxFrames) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            // Fails once maxFrames updates have passed without done becoming true.
            assertTrue("not within " + maxFrames + " frames", i < maxFrames);
            level.update(1000 / 60f);
        }
    }

    /** "cellX,cellY x,y" */
    private static String at(Actor a) {
        // The cell is cast to int, so 0.0 shows as 0; x and y are within the cell, 0.5,0.5 being
        // its centre.
        return (int) a.getCellX() + "," + (int) a.getCellY() + " " + a.getX() + "," + a.getY();
    }

    @Test
    public void parsedLevelLinksItsTilesAndAWallInASlotBlocksThePath() {
        load("maze.xml");
        // Number, theme, then bronze, silver and gold, as maze.xml gives them.
        assertEquals(List.of(7, 1, 1, 2, 3), List.of(level.getNumber(), level.getTheme(),
                level.getBronzeScore(), level.getSilverScore(), level.getGoldScore()));
        Block a = level.getTileAt(0, 0), b = level.getTileAt(1, 0), c = level.getTileAt(0, 1);
        Block d = level.getTileAt(1, 1);
        // x + 1 is the "bottom" neighbour and y + 1 the "right" one, linked both ways
        assertSame(b, a.getBottomNeighbor());
        assertSame(a, b.getLeftNeighbor());
        assertSame(c, a.getRightNeighbor());
        assertSame(a, c.getTopNeighbor());
        // the vertical tile at (2, 0) is closed towards (1, 0); the board's edge closes (0, 0)
        assertFalse(b.hasBottomNeighbor());
        assertFalse(a.isOpenLeft());
        // the wall in (0, 0)'s slot 90 sends the way to (1, 0) round by (0, 1) and (1, 1)
        assertTrue(a.hasSlot(Rotation.DEG_90));
        // A path runs from the goal back to the cell next to the start, leaving the start out.
        assertEquals(List.of(b, d, c), new PathFinder().findPath(a, b, level.getTiles()));
        // (3, 3) has no way in
        assertEquals(List.of(), new PathFinder().findPath(a, level.getTileAt(3, 3), level.getTiles()));
    }

    @Test
    public void pathFinderTakesTheShorterWayToACellItHadReachedTheLongWay() {
        load("pathfinder.xml");
        List<Block> path = new ArrayList<>();
        // Listed from the goal back, as findPath returns it.
        for (int[] xy : new int[][] {{4, 2}, {4, 1}, {4, 0}, {3, 0}, {2, 0}, {1, 0}, {0, 0}})
            path.add(level.getTileAt(xy[0], xy[1]));
        assertEquals(path, new PathFinder().findPath(level.getTileAt(0, 1), level.getTileAt(4, 2), level.getTiles()));
    }

    @Test
    public void playerSteersAlongOpenSidesAndStopsAtClosedOnes() {
        load("board.xml");
        // Pushing against the edge for 30 frames leaves him at the centre of (0, 0).
        hold(0, -2.5f, 30); // the board's edge
        assertEquals("0,0 0.5,0.5", at(level.getPlayer()));
        hold(0, 2.5f, 60); // down into (0, 1), whose wall in slot 180 stops him at its centre
        assertEquals("0,1 0.5,0.5", at(level.getPlayer()));
        hold(2.5f, 0, 60); // open, but no tile beyond: he stops at the side
        assertEquals("0,1 0.75,0.5", at(level.getPlayer()));
        assertEquals(0, level.getStatus());
    }

    @Test
    public void aPlayerNoLongerSteeredRestsOnTheEdgeOfTheCellHeEntered() {
        load("board.xml");
        Player p = level.getPlayer();
        level.steerPlayer(0, 2.5f, 0); // one tilt down, not held
        runUntil(() -> p.getCellY() == 1, 60);
        level.update(1000 / 60f);
        // One frame after entering (0, 1) from above, unsteered, he rests at y 0.0, its top edge.
        assertEquals("0,1 0.5,0.0", at(p));
    }

    @Test
    public void aTTileStopsAMoveAtItsCentreBeforeItsClosedSide() {
        load("ttile.xml");
        Player p = level.getPlayer();
        Block closedRight = level.getTileAt(1, 1), closedTop = level.getTileAt(3, 1);
        // mostly down, but the wall in slot 180 bars the turn: he stops at the centre
        p.setX(0.4f);
        // resolveMove returns the position within the tile: from x 0.4, a move of 0.2, 0.3 is cut
        // at the centre.
        assertPosition(0.5f, 0.5f, closedRight.resolveMove(p, 0.2f, 0.3f));
        // on towards the open left side only the rest of the move goes past the centre
        p.setX(0.6f);
        // x ends at 0.4: 0.1 to reach the centre, then the other 0.1 past it to the left.
        assertPosition(0.4f, 0.5f, closedRight.resolveMove(p, -0.2f, 0.3f));
        p.setX(0.5f);
        p.setY(0.3f);
        // Both 0.3 right and 0.25 down are cut at the centre, 0.5, 0.5.
        assertPosition(0.5f, 0.5f, closedTop.resolveMove(p, 0.3f, 0.25f));
    }

    private static void assertPosition(float x, float y, Position p) {
        // Floats are compared within 1e-6.
        assertEquals(x, p.getX(), 1e-6);
        assertEquals(y, p.getY(), 1e-6);
    }

    @Test
    public void walkerFollowsItsRouteByPathFinder() {
        load("maze.xml");
        Walker w = level.getEnemies().get(0);
        List<String> cells = new ArrayList<>();
        // 240 frames, four seconds; only changes of cell are recorded.
        for (int i = 0; i < 240; i++) {
            String cell = at(w).split(" ")[0];
            if (cells.isEmpty() || !cells.get(cells.size() - 1).equals(cell))
                cells.add(cell);
            level.update(1000 / 60f);
        }
        // there and back round the wall between (0, 0) and (1, 0)
        assertEquals(List.of("0,0", "0,1", "1,1", "1,0", "1,1", "0,1", "0,0"), cells.subList(0, 7));
    }

    @Test
    public void chaserChasesAPlayerInSightWithinItsHopsThenPatrolsAgain() {
        load("chaser.xml");
        Chaser c = (Chaser) level.getEnemies().get(0);
        // facing away from the player, it patrols to (0, 0) first
        runUntil(() -> c.getCellX() == 0, 300);
        assertEquals(Chaser.IDLE, c.getPhase());
        // on the way back it faces him, but only from (1, 0) is he within its hops
        runUntil(() -> c.getPhase() == Chaser.CHASE, 300);
        // Compared exactly, with no tolerance.
        assertEquals(1f, c.getCellX(), 0);
        hold(0, 2.5f, 30); // he runs down to (4, 1), out of its sight
        runUntil(() -> c.getPhase() == Chaser.IDLE, 900);
        runUntil(() -> c.getCellX() == 0, 900);
        // Nothing was raised along the way, no bite included.
        assertEquals(List.of(), events);
    }

    @Test
    public void enemiesWithoutARouteGuardTheirCellAndAChaserComesBackToIt() {
        load("guard.xml");
        Chaser c = (Chaser) level.getEnemies().get(0);
        level.update(1000 / 60f); // it faces him from (1, 0)
        assertEquals(Chaser.CHASE, c.getPhase());
        hold(0, 2.5f, 30); // he runs down to (4, 1), out of its sight
        runUntil(() -> c.getPhase() == Chaser.IDLE, 900);
        runUntil(() -> at(c).equals("1,0 0.5,0.5"), 900);
        assertEquals("0,0 0.5,0.5", at(level.getEnemies().get(1)));
        assertEquals("2,0 0.5,0.5", at(level.getEnemies().get(2)));
        assertEquals(List.of(), events);
    }

    @Test
    public void anEnemyPausesItsFullTimeAtEveryBite() {
        load("turret.xml");
        Walker t = level.getEnemies().get(0);
        // A second player in the turret's own cell, made only to give it a target.
        Player p = new Player(0, t.getCell(), level.getPlayer().getView());
        for (int bite = 0; bite < 2; bite++) {
            assertTrue(t.directionTo(p));
            // Paused after 340 ms and free again after 360, the same on the second bite.
            t.update(340);
            assertTrue(t.isPaused());
            t.update(20);
            assertFalse(t.isPaused());
        }
    }

    @Test
    public void turretFiresALaser() {
        load("turret.xml");
        runUntil(() -> !events.isEmpty(), 120);
        // The laser is raised first; the hit follows one frame later.
        assertEquals(List.of("onLaser"), events);
        level.update(1000 / 60f); // the laser reaches the player two cells along
        assertEquals(List.of("onLaser", "onPlayerExplosion"), events);
    }

    @Test
    public void placedBombExplodesIntoATrailThatKillsEnemiesWallAndPlayer() {
        load("bomb.xml");
        // Using the item before the bomb is picked up raises nothing.
        level.useItem(0); // no bomb yet
        level.update(1000 / 60f); // he stands on the bomb
        level.useItem(0);
        runUntil(() -> level.getEnemies().isEmpty(), 400);
        // He stays on the bomb, so onPlayerExplosion comes between the blast and the wall; the
        // kills follow both enemy explosions.
        assertEquals(List.of("onPickup", "onSpark", "onBombExplosion", "onPlayerExplosion", "onWallExplosion",
                "onEnemyExplosion", "onEnemyExplosion", "onEnemyKilled[500, 0]", "onEnemyKilled[500, 0]"), events);
        // The blast took away the wall in (1, 0)'s slot 180.
        assertFalse(level.getTileAt(1, 0).hasSlot(Rotation.DEG_180));
    }

    @Test
    public void twoKillsWithinTheSpreeWindowRaiseDoubleKill() {
        load("bomb.xml");
        level.update(1000 / 60f);
        level.useItem(0);
        // Forty frames to the left take him out of the blast, so no onPlayerExplosion is expected.
        hold(-2.5f, 0, 40); // away from the bomb
        runUntil(() -> events.contains("onDoubleKill"), 400);
        // onDoubleKill comes after the two onEnemyKilled calls it counts.
        assertEquals(List.of("onPickup", "onSpark", "onBombExplosion", "onWallExplosion", "onEnemyExplosion",
                "onEnemyExplosion", "onEnemyKilled[500, 0]", "onEnemyKilled[500, 0]", "onDoubleKill"), events);
    }

    @Test
    public void reachingTheExitGivesStatus1() {
        load("board.xml");
        hold(2.5f, 0, 60);
        assertEquals(1, level.getStatus());
    }

    @Test
    public void deadPlayerGivesStatus2() {
        load("chaser.xml");
        hold(-2.5f, 0, 100); // into the chaser
        assertEquals(List.of("onBite"), events);
        // A bite alone does not end the level; status 2 must follow within 200 frames.
        assertEquals(0, level.getStatus());
        runUntil(() -> level.getStatus() == 2, 200);
    }

    @Test
    public void randomLevelGetsAFullBoard() {
        load("random.xml");
        // A random level fills its 9 by 5 board, 45 tiles, and the player starts on one of them.
        assertEquals(45, level.getTiles().size());
        for (int x = 0; x < 9; x++)
            for (int y = 0; y < 5; y++)
                assertNotNull(level.getTileAt(x, y));
        assertTrue(level.getTiles().contains(level.getPlayer().getCell()));
    }
}
