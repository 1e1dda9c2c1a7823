/*
 * Base for game objects that live inside a maze cell. Each one keeps a position local to its cell,
 * and its world position is the cell's coordinates plus that offset. A small state machine runs
 * from MOVING through ACTIVE to EXPIRED, and the countdown runs only while the state is ACTIVE.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.view.sprites.GameSprite;

public abstract class Actor extends Entity {
    float radius;

    int MOVING = 0;
    int ACTIVE = 1;
    int EXPIRED = 2;
    int timeLeft = 500;
    int state = MOVING;

    Position worldPosition = null;
    Block cell;

    public Actor(float x, float y, int direction, Block cell, GameSprite view) {
        super(x, y, view);
        this.cell = cell;
        this.direction = direction;

        worldPosition = new Position(cell.getX() + position.getX(), cell.getY() + position.getY());
    }

    /**
     * timeLeft is an int, so the compound subtraction truncates: 500 minus dt 16.7 gives 483.3,
     * which is stored as 483.
     */
    protected void countDown(float dt) {
        if (state == ACTIVE) {
            timeLeft -= dt;
            if (timeLeft <= 0) {
                state = EXPIRED;
            }
        }
    }

    public float getCellX() {
        return cell.getX();
    }

    public float getCellY() {
        return cell.getY();
    }

    /**
     * Refreshes the same shared Position object and returns it on every call.
     */
    public Position getWorldPosition() {
        worldPosition.setX(cell.getX() + position.getX());
        worldPosition.setY(cell.getY() + position.getY());

        return worldPosition;
    }

    public boolean isAlive() {
        return state != EXPIRED;
    }

    public abstract void update(float dt);

    public Block getCell() {
        return cell;
    }

    public void reset() {
        state = ACTIVE;
    }

    public int getState() {
        return state;
    }
}
