/*
 * update takes the steps given to queueMoves one cell at a time and moves toward each at speed
 * through the current cell's moveBy. It crosses into neighbours at cell edges and keeps the hit
 * box on its world position. Once the steps are used up and the last one is reached, it sets
 * finished and advances routeIndex, so getCurrentStep names the next patrol cell for the caller to
 * queue moves toward. directionTo pauses it for 350 when the player touches its hit box.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Direction;
import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.data.util.TileKind;
import com.mimenia.mazegame.view.sprites.GameSprite;

import java.util.ArrayList;

/**
 * Base mover: follows queued cell steps at constant speed and walks its route either ping-pong
 * (PING_PONG) or looping (LOOP).
 */
public class Walker extends Actor {

    /**
     * Instance state value; it is reset to MOVING once pauseTimer reaches 0. Each pause starts the
     * timer anew.
     */
    int PAUSED = 3;
    int pauseTimer = 350;
    /**
     * route holds the patrol cells with the spawn cell first, and routeIndex picks the current
     * target. queuedMoves holds the steps to walk, taken from the end. current is the step being
     * walked to, and equals cell when no step is in flight.
     */
    ArrayList<Block> route = null;
    ArrayList<Block> queuedMoves = null;
    Block current = null;
    Block origin = null;
    int routeIndex = 0;
    /**
     * Set when the steps run out and the last one is reached; cleared by queueMoves.
     */
    boolean finished = false;
    int mode = Direction.PING_PONG;
    boolean forward = true;

    /**
     * Square of half-width hitRadius, so 0.5 wide, centred on the world position and kept current
     * by update.
     */
    Rect2 hitBox = null;
    float hitRadius = 0.25f;
    /**
     * Handled on the next moving update, which recentres the walker and drops its steps.
     */
    boolean resetRequested = false;

    int points = 0;
    int type;

    float speed = 0f;

    boolean enabled;

    public Walker(int dir, float speed, Block spawnCell, GameSprite sprite) {
        super(0.5f, 0.5f, dir, spawnCell, sprite);

        points = 500;
        type = TileKind.NORMAL_ENEMY;
        this.speed = speed;
        velocityX = 0;
        velocityY = 0;
        timeLeft = 1000;

        enabled = false;

        route = new ArrayList<Block>();
        queuedMoves = new ArrayList<Block>();
        current = spawnCell;
        origin = spawnCell;
        route.add(spawnCell);

        // mode is always PING_PONG at this point, so routeIndex starts at 1 even though the route
        // then holds only the spawn cell; addRoute adds the rest, and the first update puts a
        // route that stays at one cell back to index 0 before getCurrentStep is called.
        if (mode == Direction.PING_PONG) {
            routeIndex = 1;
        } else if (mode == Direction.LOOP) {
            routeIndex = 0;
        }


        // A spawn cell at (3, 4) with the centre position gives a box from (3.25, 4.25) to (3.75,
        // 4.75).
        hitBox = new Rect2(spawnCell.getX() + position.x - hitRadius,
                spawnCell.getY() + position.y - hitRadius,
                spawnCell.getX() + position.x + hitRadius,
                spawnCell.getY() + position.y + hitRadius);
    }

    /**
     * The moving branch is a separate if, so a pause that ends here lets the walker move in the
     * same update and keeps its queued steps.
     */
    @Override
    public void update(float time) {

        countDown(time);

        if (state == PAUSED) {
            pauseTimer -= time;

            if (pauseTimer <= 0) {
                state = MOVING;
            }
        }

        if (state == MOVING) {
            // The next step is taken only when the walker is centred and has reached the previous
            // step, and it comes from the end of the list. Axes match the edge crossing below: top
            // is -y, right +y, bottom +x, left -x.
            if (current.equals(cell) && position.x == 0.5f && position.y == 0.5f && queuedMoves.size() > 0) {
                current = queuedMoves.remove(queuedMoves.size() -1);

                if (current.equals(cell.getTopNeighbor())) {
                    velocityX = 0;
                    velocityY = -speed;
                }

                if (current.equals(cell.getBottomNeighbor())) {
                    velocityX = speed;
                    velocityY = 0;
                }

                if (current.equals(cell.getLeftNeighbor())) {
                    velocityX = -speed;
                    velocityY = 0;
                }

                if (current.equals(cell.getRightNeighbor())) {
                    velocityX = 0;
                    velocityY = speed;
                }
            }

            // Velocity is per 1000 time units: speed 2 with time 16 gives 0.032 of a cell.
            float dX = (velocityX / 1000f) * time;
            float dY = (velocityY / 1000f) * time;

            float oldX = position.x;
            float oldY = position.y;

            position = cell.moveBy(this, dX, dY);

            // Facing comes from the actual change; no change, including a blocked move, leaves
            // DEG_0.
            if (oldX < position.x) {
                direction = Rotation.DEG_90;
            } else if (oldX > position.x) {
                direction = Rotation.DEG_270;
            } else if (oldY < position.y) {
                direction = Rotation.DEG_180;
            } else {
                direction = Rotation.DEG_0;
            }

            // Snap to 0.5 when the centre was crossed, so the exact centre test above can match on
            // the next update.
            if (oldX < 0.5f && position.x > 0.5f || oldX > 0.5f && position.x < 0.5f) {
                position.x = 0.5f;
            }

            if (oldY < 0.5f && position.y > 0.5f || oldY > 0.5f && position.y < 0.5f) {
                position.y = 0.5f;
            }

            // One edge per update; the walker enters the neighbour at the opposite edge, and any
            // overshoot is dropped.
            if (position.getY() <= 0) {
                cell = cell.getTopNeighbor();
                position.setY(1.0f);
            } else if (position.getY() >= 1) {
                cell = cell.getRightNeighbor();
                position.setY(0.0f);
            } else if (position.getX() >= 1) {
                cell = cell.getBottomNeighbor();
                position.setX(0.0f);
            } else if (position.getX() <= 0) {
                cell = cell.getLeftNeighbor();
                position.setX(1.0f);
            }

            if (resetRequested) {

                position.setX(0.5f);
                position.setY(0.5f);
                queuedMoves.clear();
                current = cell;
                resetRequested = false;
            }

            // PING_PONG flips forward at either end before stepping, so a three-cell route
            // starting at index 1 runs 2, 1, 0, 1, 2. LOOP wraps from the last index to 0.
            if (queuedMoves.size() == 0 && current.equals(cell)) {

                finished = true;

                if (mode == Direction.PING_PONG) {

                    if (routeIndex == 0 || routeIndex == route.size() -1) {
                        forward = !forward;
                    }

                    if (forward) {
                        routeIndex++;
                    } else {
                        routeIndex--;
                    }
                    // a one-cell route has no other end to walk to
                    if (route.size() == 1)
                        routeIndex = 0;
                } else if (mode == Direction.LOOP) {

                    if (routeIndex == route.size() -1) {
                        routeIndex = 0;
                    } else {
                        routeIndex++;
                    }
                }

            }

            // The hit box follows the new world position and is updated only in the moving state.
            hitBox.set(cell.getX() + position.x - hitRadius,
                    cell.getY() + position.y - hitRadius,
                    cell.getX() + position.x + hitRadius,
                    cell.getY() + position.y + hitRadius);
        }

    }

    /**
     * Appends after the cells already there, so the spawn cell stays at index 0.
     */
    public void addRoute(ArrayList<Block> route) {

        this.route.addAll(route);
    }

    public Block getCurrentStep() {
        return route.size() > 0 ? route.get(routeIndex) : null;
    }

    /**
     * Keeps the given list itself, which update shrinks by removing from its end. Clearing
     * finished lets the next arrival be seen.
     */
    public void queueMoves(ArrayList<Block> moves) {

        queuedMoves = moves;

        finished = false;
    }

    /**
     * On the first contact between the player's world position and the hit box, pauses for 350 and
     * turns toward the player. Returns true only on that update.
     */
    public boolean directionTo(Player player) {

        boolean intersects = false;

        if (state != PAUSED) {
            if (hitBox.contains(player.getWorldPosition().x, player.getWorldPosition().y)) {
                state = PAUSED;
                pauseTimer = 350;
                direction = directionOf(player.getWorldPosition());

                intersects = true;
            }
        }

        return intersects;
    }

    // Direction from this walker towards a position on the same row or column, 0 otherwise
    protected int directionOf(Position target) {
        return target.x == getWorldPosition().x && target.y > getWorldPosition().y ? Rotation.DEG_180
                : target.x == getWorldPosition().x && target.y < getWorldPosition().y ? Rotation.DEG_0
                : target.y == getWorldPosition().y && target.x > getWorldPosition().x ? Rotation.DEG_90
                : target.y == getWorldPosition().y && target.x < getWorldPosition().x ? Rotation.DEG_270 : 0;
    }

    public boolean isFinished() {
        return finished;
    }

    public boolean isPaused() {
        return state == PAUSED;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public boolean isStuck() {
        return false;
    }

    public Waiter getCompanion() {
        return null;
    }

    public int getPoints() {
        return points;
    }

    public int getType() {
        return type;
    }
}
