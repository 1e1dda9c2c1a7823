/*
 * A Walker that patrols its route until it sees the target player straight along a row or column
 * within a few open cells, then chases it for a limited time, holds still in a scatter state, and
 * goes back to its saved patrol. Two fields drive it. state (MOVING, PAUSED, SCATTERING) decides
 * whether it moves this update, and phase (IDLE, CHASE, RETURN) decides what the route becomes
 * when its queued steps run out. During a chase the queued steps are dropped every repath
 * interval, so the chaser reports finished with the target's latest cell as its current step;
 * history keeps the patrol so RETURN can restore it. directionTo must be called before the first
 * update, because it sets the target that tryChase and the chase route read.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Direction;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.data.util.TileKind;
import com.mimenia.mazegame.view.sprites.GameSprite;

import java.util.ArrayList;

public class Chaser extends Walker {

    /**
     * Phase values, compared only with phase and never with state.
     */
    public static int IDLE = 0;
    public static int CHASE = 1;
    public static int RETURN = 2;

    // state value while scattering after a chase
    public int SCATTERING = 4;
    /**
     * Cells beyond the first neighbour that tryChase may scan; with 2 the target is seen up to
     * three cells away (see the trace at the scan loop).
     */
    int maxHops = 2;
    /**
     * Timers are reduced by update's time argument. chaseTime is how long a chase runs before the
     * chaser scatters, scatterTime is how long SCATTERING holds it still, and repathInterval is
     * how often chase steps are dropped.
     */
    int chaseTime = 5000;
    int scatterTime = 1500;
    int repathInterval = 200;
    int scatterTimer = scatterTime;
    int chaseTimer = chaseTime;
    int repathTimer = repathInterval;
    /**
     * Facing restored whenever the chaser stands still, and when GUARD mode stops it.
     */
    int startDirection = 0;
    /**
     * Spawn cell followed by every addRoute cell; copied back into route when a chase ends.
     */
    ArrayList<Block> history = null;
    int phase = IDLE;

    /**
     * GUARD mode only. A successful tryChase clears it so the first patrol step after the chase
     * does not stop the chaser, and that step sets it again.
     */
    boolean canTurn = true;

    /**
     * Player to chase; set by the first directionTo call and not replaced afterwards.
     */
    Player target = null;

    /**
     * A non-zero lag replaces the 200 repath interval and its first countdown, and zero keeps the
     * default. Unlike Walker, enabled starts true, and the chaser counts as an aggressive enemy
     * worth 1000 points.
     */
    public Chaser(int dir, float speed, int lag, Block spawnCell, GameSprite sprite) {
        super(dir, speed, spawnCell, sprite);

        type = TileKind.AGGRESSIVE_ENEMY;

        enabled = true;

        history = new ArrayList<Block>();
        // the patrol starts at the spawn cell, as Walker's route does
        history.add(spawnCell);

        startDirection = dir;

        points = 1000;

        if (lag != 0) {
            repathInterval = lag;
            repathTimer = lag; // initial update
        }
    }

    /**
     * Each update counts down and then runs at most one of the pause, scatter or move branches. A
     * pause or scatter that ends here only stops the chaser and empties its steps, so movement
     * resumes on the next update.
     */
    @Override
    public void update(float time) {

        countDown(time);

        if (state == PAUSED) {
            pauseTimer -= time;

            if (pauseTimer <= 0) {
                state = MOVING;
                resetPath();
            }
        } else if (state == SCATTERING) {
            scatterTimer -= time;
            if (scatterTimer <= 0) {
                state = MOVING;
                resetPath();
            }
        } else if (state == MOVING) {
            // A new step is taken only once the previous one is reached: centred in its cell with
            // no step in flight. Steps come off the end of queuedMoves, so the list is read last
            // element first. Neighbours map to axes as in the edge crossing below: top is -y,
            // right +y, bottom +x, left -x.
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

            // Velocities are per 1000 time units, the same units the timers use: speed 2 with time
            // 16 moves 0.032 of a cell.
            float dX = (velocityX / 1000f) * time;
            float dY = (velocityY / 1000f) * time;

            float oldX = position.x;
            float oldY = position.y;

            position = cell.moveBy(this, dX, dY);

            // Facing follows the actual change after moveBy, so a move the cell refused leaves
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

            // A stationary chaser faces its start direction instead of DEG_0.
            if (velocityX == 0 && velocityY == 0) {

                direction = startDirection;
            }

            // Snap to the centre when this update stepped across it, so the exact 0.5 tests for
            // taking the next step and for ending a chase can match: x 0.45 with dX 0.1 becomes
            // 0.5, not 0.55.
            if (oldX < 0.5f && position.x > 0.5f || oldX > 0.5f && position.x < 0.5f) {
                position.x = 0.5f;
            }

            if (oldY < 0.5f && position.y > 0.5f || oldY > 0.5f && position.y < 0.5f) {
                position.y = 0.5f;
            }

            // At most one edge is crossed per update, and the chaser re-enters the neighbour at
            // the opposite edge with any overshoot dropped: y 1.02 moves to the right neighbour
            // with y 0.0.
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

            // Square of half-width hitRadius around the world position; directionTo tests the
            // player against it.
            hitBox.set(cell.getX() + position.x - hitRadius,
                    cell.getY() + position.y - hitRadius,
                    cell.getX() + position.x + hitRadius,
                    cell.getY() + position.y + hitRadius);

            // A chase ends only after the timer has run out and the chaser is centred, so it can
            // run past chaseTime until it reaches a cell centre. It then switches to RETURN and
            // holds in SCATTERING for scatterTime.
            if (phase == CHASE) {
                chaseTimer -= time;

                if (chaseTimer <= 0 && position.x == 0.5f && position.y == 0.5f) {
                    phase = RETURN;
                    chaseTimer = chaseTime;
                    state = SCATTERING;
                    queuedMoves.clear();
                    current = cell;
                    scatterTimer = scatterTime;
                } else {
                    // While chasing, including the overrun before centring, dropping the steps
                    // every repathInterval makes the finished check below point the route at the
                    // target's newest cell. With 200 and updates of 16 this happens on the 13th
                    // update (200 - 13 * 16 = -8).
                    repathTimer -= time;

                    if (repathTimer <= 0) {

                        queuedMoves.clear();
                        current = cell;
                        repathTimer = repathInterval;
                    }
                }

            }

            // Sighting is checked on every moving update outside CHASE, including the one that has
            // just begun a scatter. A success cancels the scatter at once and starts a new chase;
            // chaseTimer was refilled when the last chase ended.
            if (phase != CHASE && tryChase()) {

                if (state == SCATTERING) {
                    state = MOVING;
                    scatterTimer = scatterTime;
                }
            }

            // A requested reset recentres the chaser in its current cell and drops its steps,
            // which makes it finished below in this same update.
            if (resetRequested) {

                position.setX(0.5f);
                position.setY(0.5f);
                queuedMoves.clear();
                current = cell;
                resetRequested = false;
            }

            // When the queued steps are used up, the next route target depends on phase: the
            // target's cell while chasing, the saved patrol after a chase, and otherwise the next
            // patrol index.
            if (queuedMoves.size() == 0 && current.equals(cell)) {

                finished = true;

                if (phase == CHASE) {
                    route.clear();
                    // The route shrinks to the target's current cell, so getCurrentStep returns
                    // that cell.
                    route.add(target.getCell());
                    routeIndex = 0;
                } else if (phase == RETURN) {
                    // RETURN ends at the first finished check after the scatter, because resetPath
                    // emptied the steps when the scatter ended.
                    phase = IDLE;

                    // Restoring the patrol: PING_PONG restarts going forward at index 1 (0 on a
                    // one-cell patrol), LOOP at index 0, and any other mode keeps its index.
                    if (mode == Direction.PING_PONG) {
                        forward = true;
                        routeIndex = Math.min(1, history.size() - 1);
                    } else if (mode == Direction.LOOP) {
                        routeIndex = 0;
                    }
                    route.clear();
                    // history holds the spawn cell and then every addRoute cell in order, so this
                    // rebuilds the patrol as it was set up.
                    route.addAll(history);
                } else {
                    if (mode == Direction.PING_PONG) {
                        // A ping-pong route flips direction at either end. A one-cell route
                        // stays at index 0.
                        if (routeIndex == 0 || routeIndex == route.size() - 1) {
                            forward = !forward;
                        }

                        if (forward) {
                            routeIndex++;
                        } else {
                            routeIndex--;
                        }
                        if (route.size() == 1)
                            routeIndex = 0;
                    } else if (mode == Direction.LOOP) {

                        // LOOP wraps from the last index to 0, so a three-cell route runs 0, 1, 2,
                        // 0.
                        if (routeIndex == route.size() - 1) {
                            routeIndex = 0;
                        } else {
                            routeIndex++;
                        }
                    } else if (mode == Direction.GUARD) {
                        // In GUARD, a centered chaser that has not just chased stops and faces its
                        // spawn direction; after a chase, one pass through here re-enables
                        // turning.
                        if (canTurn && position.x == 0.5f && position.y == 0.5f) {
                            finished = false;
                            routeIndex = 0;
                            velocityX = 0;
                            velocityY = 0;
                            direction = startDirection;

                        } else {
                            // Not centred, or on the first pass after a chase: stay finished at
                            // index 0 and allow the stop on the next pass.
                            routeIndex = 0;
                            canTurn = true;
                        }

                    }
                }
            }
        }

    }

    /**
     * Returns true, and switches to CHASE, only when the target's state is 0, the chaser shares
     * its exact world row or column, does not face away from it, is not on a tile edge across the
     * line, and every edge along the line is free of slots up to the target's cell. Each of the
     * four branches scans one neighbour direction the same way. World coordinates are compared
     * exactly, with no tolerance.
     */
    public boolean tryChase() {

        boolean canChase = true;

        if (target.getState() != 0) {
            canChase = false;
        } else if (target.getWorldPosition().x == getWorldPosition().x && target.getWorldPosition().y > getWorldPosition().y) {

            // Cannot chase while facing away from the target or on a tile edge
            if (direction == Rotation.DEG_0 || position.x == 0.0f || position.x == 1.0f) {
                return false;
            } else {
                // Check for visibility of target
                if (cell.hasRightNeighbor() && !cell.hasSlot(Rotation.DEG_180) && !cell.getRightNeighbor().hasSlot(Rotation.DEG_0)) {

                    Block current = cell.getRightNeighbor();

                    int steps = 1;

                    // Trace with maxHops 2: a target one cell away ends the loop at once; two away
                    // exits with steps 2; three away reaches steps 3 and matches; four away fails
                    // the steps > 2 test first. The reach is therefore maxHops + 1 cells.
                    while (!current.equals(target.getCell())) {
                        if (steps > maxHops) {
                            canChase = false;
                            break;
                        }

                        if (current.hasRightNeighbor() && !current.hasSlot(Rotation.DEG_180) && !current.getRightNeighbor().hasSlot(Rotation.DEG_0)) {
                            current = current.getRightNeighbor();
                            steps++;
                        } else {
                                canChase = false;
                                break;
                        }
                    }
                } else {
                    canChase = false;
                }
            }
        } else if (target.getWorldPosition().x == getWorldPosition().x && target.getWorldPosition().y < getWorldPosition().y) {

            // Cannot chase while facing away from the target or on a tile edge
            if (direction == Rotation.DEG_180 || position.x == 0.0f || position.x == 1.0f) {
                return false;
            } else {
                // Check for visibility of target
                if (cell.hasTopNeighbor() && !cell.hasSlot(Rotation.DEG_0) && !cell.getTopNeighbor().hasSlot(Rotation.DEG_180)) {

                    Block current = cell.getTopNeighbor();

                    int steps = 1;

                    while (!current.equals(target.getCell())) {

                        if (steps > maxHops) {
                            canChase = false;
                            break;
                        }

                        if (current.hasTopNeighbor() && !current.hasSlot(Rotation.DEG_0) && !current.getTopNeighbor().hasSlot(Rotation.DEG_180)) {
                            current = current.getTopNeighbor();
                            steps++;
                        } else {
                            canChase = false;
                            break;
                        }
                    }
                } else {
                    canChase = false;
                }
            }
        } else if (target.getWorldPosition().y == getWorldPosition().y && target.getWorldPosition().x > getWorldPosition().x) {

            // Cannot chase while facing away from the target or on a tile edge
            if (direction == Rotation.DEG_270 || position.y == 0.0f || position.y == 1.0f) {
                return false;
            } else {
                // Check for visibility of target
                if (cell.hasBottomNeighbor() && !cell.hasSlot(Rotation.DEG_90) && !cell.getBottomNeighbor().hasSlot(Rotation.DEG_270)) {

                    Block current = cell.getBottomNeighbor();

                    int steps = 1;

                    while (!current.equals(target.getCell())) {

                        if (steps > maxHops) {
                            canChase = false;
                            break;
                        }

                        if (current.hasBottomNeighbor() && !current.hasSlot(Rotation.DEG_90) && !current.getBottomNeighbor().hasSlot(Rotation.DEG_270)) {
                            current = current.getBottomNeighbor();
                            steps++;
                        } else {
                            canChase = false;
                            break;
                        }
                    }

                } else {
                    canChase = false;
                }
            }
        } else if (target.getWorldPosition().y == getWorldPosition().y && target.getWorldPosition().x < getWorldPosition().x) {

            // Cannot chase while facing away from the target or on a tile edge
            if (direction == Rotation.DEG_90 || position.y == 0.0f || position.y == 1.0f) {
                return false;
            } else {
                // Check for visibility of target
                if (cell.hasLeftNeighbor() && !cell.hasSlot(Rotation.DEG_270) && !cell.getLeftNeighbor().hasSlot(Rotation.DEG_90)) {

                    Block current = cell.getLeftNeighbor();

                    int steps = 1;

                    while (!current.equals(target.getCell())) {

                        if (steps > maxHops) {
                            canChase = false;
                            break;
                        }

                        if (current.hasLeftNeighbor() && !current.hasSlot(Rotation.DEG_270) && !current.getLeftNeighbor().hasSlot(Rotation.DEG_90)) {
                            current = current.getLeftNeighbor();
                            steps++;
                        } else {
                            canChase = false;
                            break;
                        }
                    }
                } else {
                    canChase = false;
                }
            }
        } else {
            return false;
        }

        // If we have a path to the player, reset and chase!
        if (canChase) {

            // Called from update, the empty queue makes the finished check later in that same
            // update set the route to the target's cell.
            queuedMoves.clear();
            current = cell;
            phase = CHASE;

            if (mode == Direction.GUARD) {
                // Blocks the GUARD stop-and-face branch on the first patrol step after this chase.
                canTurn = false;
            }
        }

        return canChase;
    }

    /**
     * Appends to both lists, so history keeps the patrol while a chase overwrites route.
     */
    @Override
    public void addRoute(ArrayList<Block> route) {
        this.route.addAll(route);
        history.addAll(route);
    }

    @Override
    public Block getCurrentStep() {

        return route.size() > 0 ? route.get(routeIndex) : null;
    }

    /**
     * Also captures the first player passed in as the chase target. Returns true only on the
     * update that starts the 350 pause; while paused it returns false even if the player still
     * overlaps.
     */
    @Override
    public boolean directionTo(Player player) {

        boolean intersects = false;

        if (target == null) {
            target = player;
        }

        if (state != PAUSED) {
            if (hitBox.contains(player.getWorldPosition().x, player.getWorldPosition().y)) {
                state = PAUSED;
                pauseTimer = 350;
                // Faces the player when on the same row or column; otherwise directionOf gives 0.
                direction = directionOf(player.getWorldPosition());

                intersects = true;
            }
        }

        return intersects;
    }

    public int getPhase() {
        return phase;
    }

    public boolean isScattering() {
        return state == SCATTERING;
    }

    /**
     * Called when a pause or scatter ends. It stops the chaser and empties its steps, so the next
     * moving update reports finished and picks a route afresh.
     */
    public void resetPath() {
        queuedMoves.clear();
        current = cell;
        velocityX = 0;
        velocityY = 0;
    }

}
