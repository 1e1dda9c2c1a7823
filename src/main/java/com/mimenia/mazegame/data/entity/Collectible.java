/*
 * Abstract collectible fixed at its cell's centre, facing 0, with a radius from the caller that is
 * used for pickup overlap tests.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.view.sprites.GameSprite;

public abstract class Collectible extends Actor {
    boolean collected;

    public Collectible(float radius, Block cell, GameSprite view) {
        super(0.5f, 0.5f, 0, cell, view);
        collected = false;

        this.radius = radius;
    }

    public abstract int getKind();

    public float getRadius() {
        return radius;
    }
}
