/*
 * Player-controlled actor that moves through the maze using cell-local coordinates from 0 to 1.
 * Each update scales the velocity by the elapsed time and lets the current cell resolve the move.
 * It then updates the facing, snaps to the cell centre when crossing it, and either clamps at a
 * blocked edge or hands the player over to a neighbouring cell. Collectibles set the pickup kind,
 * which createSpawner turns into a bomb spawner under a cooldown.
 */
package com.mimenia.mazegame.data.entity;

import android.util.Log;
import com.mimenia.mazegame.data.util.BombType;
import com.mimenia.mazegame.data.util.Collision;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.DynamiteSparkView;
import com.mimenia.mazegame.view.sprites.GameSprite;
import com.mimenia.mazegame.view.sprites.SparkBombSprite;

public class Player extends Actor {
    int cooldownTime = 100;
    boolean frozen = false;
    boolean sticky;
    int pickupType = 0;
    int cooldown = 0;
    boolean dead = false;

    public Player(int direction, Block cell, GameSprite view) {
        super(0.5f, 0.5f, direction, cell, view);
        // Movement runs only while the state is MOVING; after reset() sets ACTIVE, this 1500
        // countdown starts and the player stops moving.
        timeLeft = 1500;
    }

    @Override
    public void update(float dt) {
        countDown(dt);
        if (state == MOVING) {
            if (cooldown > 0) {
                cooldown -= dt;
            }

            // Velocity counts per 1000 time units: a velocityX of 2 with dt 16 gives dx 0.032.
            float dx = velocityX / 1000f * dt, dy = velocityY / 1000f * dt;
            // The old coordinates are copied first because resolveMove may change this same
            // Position object in place.
            float oldX = position.x, oldY = position.y;
            position = cell.resolveMove(this, dx, dy);

            // The facing follows the first axis that changed, checking x before y.
            if (oldX < position.x) {
                direction = Rotation.DEG_90;
            } else if (oldX > position.x) {
                direction = Rotation.DEG_270;
            } else if (oldY < position.y) {
                direction = Rotation.DEG_180;
            } else if (oldY > position.y) {
                direction = Rotation.DEG_0;
            }

            // Crossing the centre line from either side snaps to 0.5 and stops that axis; for
            // example, x moving from 0.48 to 0.53 becomes 0.5 with velocityX 0.
            if ((oldX < 0.5f && position.x >= 0.5f) || (oldX > 0.5f && position.x <= 0.5f)) {
                position.x = 0.5f;
                velocityX = 0.0f;
            }

            if ((oldY < 0.5f && position.y >= 0.5f) || (oldY > 0.5f && position.y <= 0.5f)) {
                position.y = 0.5f;
                velocityY = 0.0f;
            }

            // Stop at blocked cell edges, otherwise pass over into the neighbouring cell once past
            // its edge, so that a player resting on the edge he entered at stays in that cell.
            if (position.getX() >= 0.75f && (!cell.hasBottomNeighbor() || (cell.hasBottomNeighbor() && cell.getBottomNeighbor().hasSlot(Rotation.DEG_270)))) {
                // Clamps at 0.75 when there is no bottom neighbour or that neighbour has a slot at
                // DEG_270; only one branch of this chain runs per update.
                position.setX(0.75f);
            } else if (position.getX() <= 0.25f && (!cell.hasLeftNeighbor() || (cell.hasLeftNeighbor() && cell.getLeftNeighbor().hasSlot(Rotation.DEG_90)))) {
                position.setX(0.25f);
            } else if (position.getY() >= 0.75f && (!cell.hasRightNeighbor() || (cell.hasRightNeighbor() && cell.getRightNeighbor().hasSlot(Rotation.DEG_0)))) {
                position.setY(0.75f);
            } else if (position.getY() <= 0.25f && (!cell.hasTopNeighbor() || (cell.hasTopNeighbor() && cell.getTopNeighbor().hasSlot(Rotation.DEG_180)))) {
                position.setY(0.25f);
            } else if (position.getY() < 0.0f) {
                // Past the low y edge the player joins the top neighbour at its far edge, 1.0;
                // without sticky, vertical motion stops at the crossing.
                cell = cell.getTopNeighbor();
                position.setY(1.0f);
                if (!sticky) velocityY = 0;
            } else if (position.getY() > 1.0f) {
                cell = cell.getRightNeighbor();
                position.setY(0.0f);
                if (!sticky) velocityY = 0;
            } else if (position.getX() > 1.0f) {
                cell = cell.getBottomNeighbor();
                position.setX(0.0f);
                if (!sticky) velocityX = 0;
            } else if (position.getX() < 0.0f) {
                cell = cell.getLeftNeighbor();
                position.setX(1.0f);
                if (!sticky) velocityX = 0;
            }
        }
    }

    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    public boolean isFrozen() {
        return frozen;
    }

    /**
     * The circles around both world positions must overlap; on a hit, the collectible's kind
     * replaces any earlier pickup type.
     */
    public boolean tryPickUp(Collectible collectible) {
        boolean collided = false;
        if (Collision.circlesOverlap(getWorldPosition(), radius, collectible.getWorldPosition(), collectible.getRadius())) {
            collided = true;
            Log.d("app", "Picked up.");
            pickupType = collectible.getKind();
        }

        return collided;
    }

    public Waiter createSpawner(int direction) {
        float targetX, targetY;

        float x = position.getX(), y = position.getY();


        // Each coordinate snaps to 0, 0.5 or 1: an x of 0.1 gives 0.0, an x of 0.8 gives 1.0, and
        // an x of 0.25 or 0.75 gives 0.5.
        if (x >= 0.0f && x < 0.25f) {
            targetX = 0.0f;
        } else if (x > 0.75f && x < 1.0f) {
            targetX = 1.0f;
        } else {
            targetX = 0.5f;
        }

        if (y >= 0.0f && y < 0.25f) {
            targetY = 0.0f;
        } else if (y > 0.75f && y < 1.0f) {
            targetY = 1.0f;
        } else {
            targetY = 0.5f;
        }


        Waiter spawner = null;

        if (cooldown <= 0) {
            // The cooldown restarts whenever it has run out, even when the pickup type maps to no
            // spawner and null is returned.
            cooldown = cooldownTime;
            if (pickupType == BombType.NORMAL_BOMB) {
                spawner = new TrailSpawner(targetX, targetY, cell, new SparkBombSprite(view.getKind()));
            } else if (pickupType == BombType.DYNAMITE) {
                spawner = new Shooter(targetX, targetY, cell, new DynamiteSparkView(view.getKind()));
            } else {
                spawner = null;
            }
        }

        return spawner;
    }

    public int getPickupType() {
        return pickupType;
    }

    public boolean isDead() {
        return dead;
    }

    public void kill() {
        dead = true;
    }

    public void setSticky(boolean sticky) {
        this.sticky = sticky;
    }
}
