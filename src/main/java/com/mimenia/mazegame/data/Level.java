/*
 * Holds one maze round and advances it frame by frame: a tile grid, the player, enemies,
 * collectibles, drops, traps, walls and teleports. buildLevel fills the grid with random tiles and
 * a player, then links open edges between neighbouring tiles; updateEnemyPaths relinks before
 * asking PathFinder for enemy routes. steerPlayer turns input into player velocity, useItem turns
 * the player's pickup into a drop, and update runs player, spree timer, enemies, pickups, traps,
 * drops and walls in that order, reporting to the GameEvents listener. A player and a listener
 * must be in place before update runs or useItem produces a drop.
 */
package com.mimenia.mazegame.data;

import android.util.Log;

import com.mimenia.mazegame.data.entity.Block;
import com.mimenia.mazegame.data.entity.Collectible;
import com.mimenia.mazegame.data.entity.CornerTile;
import com.mimenia.mazegame.data.entity.CornerWall;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.entity.Projectile;
import com.mimenia.mazegame.data.entity.TeeWall;
import com.mimenia.mazegame.data.entity.Trail;
import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.data.entity.Waiter;
import com.mimenia.mazegame.data.entity.Wall;
import com.mimenia.mazegame.data.entity.WallTile2;
import com.mimenia.mazegame.data.util.BombType;
import com.mimenia.mazegame.data.util.Direction;
import com.mimenia.mazegame.data.util.PathFinder;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.CrossTileView;
import com.mimenia.mazegame.view.sprites.LinearTileSprite;
import com.mimenia.mazegame.view.sprites.PlayerSprite;
import com.mimenia.mazegame.view.sprites.TTileSprite;
import com.mimenia.mazegame.view.sprites.TurnTileSprite;

import java.util.ArrayList;
import java.util.Random;

public class Level {
    public static int EASY = 0;
    public static int NORMAL = 1;

    /**
     * Board size in tiles: 9 by 5, or 11 by 6 once the constructor applies EASY. Tile x runs
     * 0..columns-1 and y runs 0..rows-1.
     */
    public int columns = 9;
    public int rows = 5;

    private int difficulty = NORMAL;

    private int theme = 0;
    private Player player = null;
    private ArrayList<Walker> enemies = null;
    private ArrayList<Collectible> collectibles = null;
    private ArrayList<Waiter> drops = null;
    private ArrayList<Trail> traps = null;
    private ArrayList<Wall> walls = null;
    private ArrayList<Projectile> teleports = null;

    // 0 while playing, 1 once the player is frozen, 2 when the time after death ran out
    private int status = 0;


    PathFinder pathFinder = null;
    /**
     * Counts down only in frames where the player is neither frozen nor alive. update sets status
     * 2 on the first such frame that finds it at or below zero.
     */
    float timeRemaining = 1500;
    private GameEvents listener;
    private int score = 0;
    // the file's number attribute and its b, s, g medal limits
    private int number = 0;
    private int bronzeScore = 0;
    private int silverScore = 0;
    private int goldScore = 0;
    private final int initialTime = 1500;
    /**
     * spreeTimer restarts at 1500 on each enemy kill and counts down by deltaTime; spreeCount is
     * the number of kills within that window.
     */
    private int spreeTimer = 0;
    private int spreeCount = 0;

    /**
     * Steering input kept by steerPlayer when a moving player gets a direction that is not a
     * reversal. It is read when a stopped player is at x or y 0 or 1, and nothing here clears it.
     */
    private float pendingDx = 0;
    private float pendingDy = 0;

    /**
     * These are kept only for callers through the accessors below; nothing in this class reads
     * them.
     */
    private int tileX;
    private int tileY;
    private int tileZ;

    /**
     * All lists and the PathFinder are created here, so the add methods work before buildLevel.
     */
    public Level(int difficultyLevel, int theme) {

        collectibles = new ArrayList<Collectible>();
        tiles = new ArrayList<Block>();
        drops = new ArrayList<Waiter>();
        traps = new ArrayList<Trail>();
        walls = new ArrayList<Wall>();
        enemies = new ArrayList<Walker>();
        teleports = new ArrayList<Projectile>();
        pathFinder = new PathFinder();

        difficulty = difficultyLevel;
        this.theme = theme;

        if (this.difficulty == EASY) {
            columns += 2;
            rows++;
        }

    }

    /**
     * Neighbours are relinked first so new paths see current connections. Enemies in mode
     * STATIONARY keep their queued moves.
     */
    public void updateEnemyPaths() {
        linkTileNeighbours();
        for (int i = 0; i < enemies.size(); i++) {
            Walker enemy = enemies.get(i);
            if (enemy.getMode() != Direction.STATIONARY) {
                enemy.queueMoves(pathFinder.findPath(enemy.getCell(), enemy.getCurrentStep(), tiles));
            }
        }
    }

    /**
     * Linking looks tiles up by position, so the grid must be filled first. randomizeBoard appends
     * without clearing tiles, so each call adds another full grid.
     */
    public void buildLevel() {
        randomizeBoard();
        linkTileNeighbours();
    }

    private void randomizeBoard() {
        // Tiles are added row by row, y outer and x inner, with index counting up from 1, so tile
        // (x, y) gets y * columns + x + 1; on the 9-by-5 board, (2, 1) gets 12. Each kind is
        // equally likely and is turned by 0 to 3 steps of Rotation.DEG_90.
        Random rnd = new Random();
        int index = 1;
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                int kind = rnd.nextInt(4) + 1;
                int dir = rnd.nextInt(4) * Rotation.DEG_90;

                switch (kind) {
                    case 1:
                        addTile(new TeeWall(x, y, index, dir, new TurnTileSprite(difficulty)));
                        break;
                    case 2:
                        addTile(new CornerTile(x, y, index, dir, new CrossTileView(difficulty)));
                        break;
                    case 3:
                        addTile(new CornerWall(x, y, index, dir, new TTileSprite(difficulty)));
                        break;
                    case 4:
                        addTile(new WallTile2(x, y, index, dir, new LinearTileSprite(difficulty)));
                        break;
                }
                index++;
            }
        }

        // nextInt(columns * rows - 1) + 1 gives 1 to columns*rows-1, which on a 45-tile board is 1
        // to 44 and never 45. getTileById matches the number against getKind(), and a miss leaves
        // the player with a null cell.
        index = rnd.nextInt(columns * rows - 1) + 1;
        player = new Player(0, getTileById(index), new PlayerSprite(difficulty));
    }

    /**
     * Closes each border tile's outward edge, then links an open edge to the tile beyond it when
     * that tile's facing edge is also open. The slots do not follow the edge names: on both tiles
     * of a link, the top slot holds the tile at y-1, right holds y+1, bottom holds x+1 and left
     * holds x-1. A filled slot is skipped, so repeated calls only add links.
     */
    public void linkTileNeighbours() {
        for (int i = 0; i < tiles.size(); i++) {
            Block tile = tiles.get(i);
            float x = tile.getX();
            float y = tile.getY();
            if (x == 0)
                tile.setOpenLeft(false);
            else if (x == columns - 1)
                tile.setOpenRight(false);
            if (y == 0)
                tile.setOpenBottom(false);
            else if (y == rows - 1)
                tile.setOpenTop(false);

            if (tile.isOpenBottom() && tile.getTopNeighbor() == null) {
                Block neighbor = getTileAt(tile.getX(), tile.getY() - 1);
                if (neighbor != null && neighbor.isOpenTop()) {
                    neighbor.setRightNeighbor(tile);
                    tile.setTopNeighbor(neighbor);
                }
            }

            if (tile.isOpenRight() && tile.getBottomNeighbor() == null) {
                Block neighbor = getTileAt(tile.getX() + 1, tile.getY());
                if (neighbor != null && neighbor.isOpenLeft()) {
                    neighbor.setLeftNeighbor(tile);
                    tile.setBottomNeighbor(neighbor);
                }
            }

            if (tile.isOpenTop() && tile.getRightNeighbor() == null) {
                Block neighbor = getTileAt(tile.getX(), tile.getY() + 1);
                if (neighbor != null && neighbor.isOpenBottom()) {
                    neighbor.setTopNeighbor(tile);
                    tile.setRightNeighbor(neighbor);
                }
            }

            if (tile.isOpenLeft() && tile.getLeftNeighbor() == null) {
                Block neighbor = getTileAt(tile.getX() - 1, tile.getY());
                if (neighbor != null && neighbor.isOpenRight()) {
                    neighbor.setBottomNeighbor(tile);
                    tile.setLeftNeighbor(neighbor);
                }
            }
        }
    }

    /**
     * Action 0 sets both velocities, each clamped to -2.5..2.5, so (4, -1) becomes (2.5, -1). Any
     * other action steers: a moving player may only reverse one axis, other input is stored as
     * pending, and a stopped player starts moving subject to the position and edge rules below.
     */
    public void steerPlayer(float dx, float dy, int action) {

        if (action == 0) {
            if (dx > 0) {
                if (dx > 2.5F) {
                    dx = 2.5F;
                }
            } else if (dx < 0) {
                if (dx < -2.5F) {
                    dx = -2.5F;
                }
            } else {
                // This branch is also reached by -0.0 and NaN, since neither comparison holds for
                // them, so both become 0.
                dx = 0;

            }
            if (dy > 0) {
                if (dy > 2.5F) {
                    dy = 2.5F;
                }
            } else if (dy < 0) {
                if (dy < -2.5F) {
                    dy = -2.5F;
                }
            } else {
                dy = 0;
            }
            player.setVelocityX(dx);
            player.setVelocityY(dy);
        } else {
            // Moving at vx 2, dx -2 reverses at once, while dx -1 matches neither axis and is only
            // stored. The x reversal is tested first.
            if (player.getVelocityX() != 0 || player.getVelocityY() != 0) {
                if (dx != 0 && dx == -player.getVelocityX())
                    player.setVelocityX(dx);
                else if (dy != 0 && dy == -player.getVelocityY())
                    player.setVelocityY(dy);
                else {
                    pendingDx = dx;
                    pendingDy = dy;
                }
            } else {
                Block tile = player.getCell();
                // At x 0 or 1 only the x velocity is set: to pendingDx for vertical input, and to
                // dx otherwise. The y case below runs only when x is neither 0 nor 1.
                if (player.getX() == 0 || player.getX() == 1) {
                    if (dy != 0)
                        player.setVelocityX(pendingDx);
                    else
                        player.setVelocityX(dx);
                } else {
                    if (player.getY() == 0 || player.getY() == 1) {
                        if (dx != 0)
                            player.setVelocityY(pendingDy);
                        else
                            player.setVelocityY(dy);

                    } else {
                        // Elsewhere a move starts only through an open edge for which hasSlot is
                        // false: right uses DEG_90, left DEG_270, top DEG_180 and bottom DEG_0.
                        // Horizontal wins when both axes qualify; when neither qualifies, the
                        // input is dropped.
                        if ((dx > 0 && tile.isOpenRight() && !tile.hasSlot(Rotation.DEG_90)) || (dx < 0 && tile.isOpenLeft() && !tile.hasSlot(Rotation.DEG_270)))
                            player.setVelocityX(dx);
                        else if ((dy > 0 && tile.isOpenTop() && !tile.hasSlot(Rotation.DEG_180)) || (dy < 0 && tile.isOpenBottom() && !tile.hasSlot(Rotation.DEG_0)))
                            player.setVelocityY(dy);
                    }
                }
            }
        }
    }


    public void useItem(int slot) {
        // Items are used only in player state 0, and never with pickup type NONE.
        if (player.getState() == 0 && player.getPickupType() != BombType.NONE) {
            // A null from createSpawner queues nothing and sends no event. A drop added here turns
            // into a trap when it dies in update.
            Waiter waiter = player.createSpawner(slot);
            if (waiter != null) {
                drops.add(waiter);
                listener.onSpark();
            }
        }
    }


    /**
     * Removals use remove(i--), so the element shifted into slot i is still visited. Traps spawned
     * by dying drops join after the trap pass, so they first collide on the next call.
     */
    public void update(float deltaTime) {
        player.update(deltaTime);
        if (spreeTimer > 0) {
            // The cast truncates, so with deltaTime 16.7 the timer goes 1500, 1483, 1466. The end
            // is handled only while the player is in state 0; otherwise the outer check fails from
            // then on and spreeCount carries into the next spree.
            spreeTimer = (int) (spreeTimer - deltaTime);
            Log.d("app", "Timer: " + spreeTimer);
            if (spreeTimer <= 0 && player.getState() == 0) {
                Log.d("app", "Spree ended: " + spreeCount);
                spreeTimer = 0;
                // One kill reports nothing. Two kills 1000 apart restart the window at the second
                // kill, so onDoubleKill follows 1500 later.
                if (spreeCount == 2)
                    listener.onDoubleKill();
                else if (spreeCount == 3)
                    listener.onTripleKill();
                else if (spreeCount >= 4)
                    listener.onMonsterKill();
                spreeCount = 0;
            }
        }
        for (int i = 0; i < enemies.size(); i++) {
            Walker e = enemies.get(i);
            if (e.isFinished())
                e.queueMoves(pathFinder.findPath(e.getCell(), e.getCurrentStep(), tiles));
            // Being caught kills the player and resets him in the same frame.
            if (player.getState() == 0 && !player.isDead() && e.getState() == 0 && e.directionTo(player)) {
                listener.onBite();
                player.kill();
                player.reset();
            }
            // A dead enemy is scored and removed without a final update. Each update in which a
            // live enemy reports isStuck adds its companion to drops.
            if (!e.isAlive()) {
                listener.onEnemyKilled(e.getPoints(), e.getType());
                spreeCount++;
                spreeTimer = 1500;
                Log.d("app", "Enemy killed");
                enemies.remove(i--);
            } else {
                e.update(deltaTime);
                if (e.isStuck())
                    drops.add(e.getCompanion());
            }
        }

        for (int i = 0; i < collectibles.size(); i++) {
            Collectible collectible = collectibles.get(i);
            if (player.tryPickUp(collectible)) {
                listener.onPickup();
                collectible.reset();
                collectibles.remove(i--);
            }
        }

        // Each trap meets the player and every drop, wall and enemy before its own alive check, so
        // it still hits in the frame it dies. Drops are reset whatever their state; the others
        // need state 0. The player is reset without the kill() a bite makes, and an enemy reset
        // here can be scored no earlier than the next call's enemy loop.
        for (int i = 0; i < traps.size(); i++) {

            if (player.getState() == 0 && traps.get(i).collidesWith(player)) {
                listener.onPlayerExplosion();
                player.reset();
            }
            for (int j = 0; j < drops.size(); j++)
                if (traps.get(i).collidesWith(drops.get(j)))
                    drops.get(j).reset();
            for (int j = 0; j < walls.size(); j++)
                if (walls.get(j).getState() == 0 && traps.get(i).collidesWith(walls.get(j))) {
                    listener.onWallExplosion();
                    walls.get(j).reset();
                }
            for (int j = 0; j < enemies.size(); j++)
                if (enemies.get(j).getState() == 0 && traps.get(i).collidesWith(enemies.get(j))) {
                    listener.onEnemyExplosion();
                    enemies.get(j).reset();
                }
            if (!traps.get(i).isAlive())
                traps.remove(i--);
            else
                traps.get(i).update(deltaTime);

        }

        // A drop updates before its alive check. Once dead, it sends onBombExplosion if isReady
        // and onLaser otherwise, and its spawn() joins traps.
        for (int i = 0; i < drops.size(); i++) {
            drops.get(i).update(deltaTime);
            if (!drops.get(i).isAlive()) {
                if (drops.get(i).isReady())
                    listener.onBombExplosion();
                else
                    listener.onLaser();
                traps.add(drops.get(i).spawn());
                drops.remove(i--);
            }
        }
        for (int i = 0; i < walls.size(); i++) {
            if (!walls.get(i).isAlive())
                walls.remove(i--);
            else
                walls.get(i).update(deltaTime);
        }
        // Frozen wins and sets 1, and nothing here sets status back to 0. With the player not
        // alive and deltaTime 16, timeRemaining reaches -4 after 94 frames, and the 95th frame
        // sets status 2.
        if (player.isFrozen())
            status = 1;
        else {
            if (!player.isAlive()) {
                if (timeRemaining <= 0) {
                    status = 2;
                } else
                    timeRemaining -= deltaTime;
            }
        }
    }

    public int getTheme() {
        return theme;
    }

    /**
     * Compares float coordinates exactly over all tiles and returns null where no tile sits, such
     * as off the board.
     */
    public Block getTileAt(float x, float y) {
        for (int i = 0; i < tiles.size(); i++) {
            Block tile = tiles.get(i);
            if (tile.getX() == x && tile.getY() == y) return tile;
        }
        return null;
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    public ArrayList<Collectible> getCollectibles() {
        return collectibles;
    }

    public void addCollectible(Collectible collectible) {
        collectibles.add(collectible);
    }

    public void addTile(Block tile) {
        tiles.add(tile);
    }

    public void addEnemy(Walker enemy) {
        enemies.add(enemy);
    }

    /**
     * Returns the live list, not a copy, so tiles added through it are seen by linking and path
     * finding.
     */
    public ArrayList<Block> getTiles() {
        return tiles;
    }

    private ArrayList<Block> tiles;

    public void addWall(Wall wall) {
        walls.add(wall);
    }

    public ArrayList<Wall> getWalls() {
        return walls;
    }

    public ArrayList<Trail> getTraps() {
        return traps;
    }

    public int getStatus() {
        return status;
    }

    public ArrayList<Waiter> getDrops() {
        return drops;
    }

    public Block getTileById(int id) {
        for (int i = 0; i < tiles.size(); i++) {
            Block tile = tiles.get(i);
            if (tile.getKind() == id) return tile;
        }
        return null;

    }

    public int getPlayerPickupType() {
        return player.getPickupType();
    }

    public ArrayList<Walker> getEnemies() {
        return enemies;
    }

    public void addTeleport(Projectile projectile) {
        teleports.add(projectile);
    }

    public ArrayList<Projectile> getTeleports() {
        return teleports;
    }

    public void setListener(GameEvents eventListener) {
        listener = eventListener;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getScore() {
        return score;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getNumber() {
        return number;
    }

    public void setBronzeLimit(int limit) {
        bronzeScore = limit;
    }

    public void setSilverLimit(int limit) {
        silverScore = limit;
    }

    public void setGoldLimit(int limit) {
        goldScore = limit;
    }

    public int getBronzeScore() {
        return bronzeScore;
    }

    public int getSilverScore() {
        return silverScore;
    }

    public int getGoldScore() {
        return goldScore;
    }

    public void setTileX(int x) {
        tileX = x;
    }

    public void setTileY(int y) {
        tileY = y;
    }

    public void setTileZ(int z) {
        tileZ = z;
    }

    public int getTileZ() {
        return tileZ;
    }

    public int getTileX() {
        return tileX;
    }

    public int getTileY() {
        return tileY;
    }

    public void setPlayerHeld(boolean held) {
        player.setSticky(held);
    }

}
