/*
 * Root of the model objects: a mutable position, a velocity and a direction, plus the sprite that
 * draws the object. The constructor hands the object to its sprite, which links model and view
 * both ways.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.view.sprites.GameSprite;

public abstract class Entity {

    protected float velocityX = 0, velocityY = 0;
    int direction = 0;

    GameSprite view = null;
    Position position = null;

    public Entity(float x, float y, GameSprite view) {
        velocityX = velocityY = 0;
        position = new Position(x, y);
        this.view = view;
        // The sprite must be non-null here, or construction fails with a NullPointerException.
        view.setModel(this);
    }

    public GameSprite getView() {
        return view;
    }

    public float getX() {
        return position.getX();
    }

    public void setX(float x) {
        position.setX(x);
    }

    public float getY() {
        return position.getY();
    }

    public void setY(float y) {
        position.setY(y);
    }

    /**
     * Returns the live Position field rather than a copy; Player.update and the wall blocks change
     * it in place.
     */
    public Position getPosition() {
        return position;
    }

    public float getVelocityX() {
        return velocityX;
    }

    public void setVelocityX(float velocityX) {
        this.velocityX = velocityX;
    }

    public float getVelocityY() {
        return velocityY;
    }

    public void setVelocityY(float velocityY) {
        this.velocityY = velocityY;
    }

    public int getDirection() {
        return direction;
    }
}
