/*
 * Base for stationary actors. Each starts ACTIVE with a countdown, expires when the countdown
 * reaches zero or on reset, and produces a Trail through spawn.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.view.sprites.GameSprite;

public abstract class Waiter extends Actor {

    boolean ready = true;

    public Waiter(float x, float y, Block cell, GameSprite sprite) {
        super(x, y, 0, cell, sprite);

        state = ACTIVE;
    }

    @Override
    public void reset() {
        state = EXPIRED;
    }

    /**
     * Only ACTIVE waiters count down, so an expired one stays expired.
     */
    @Override
    protected void countDown(float dt) {

        if (state == ACTIVE) {

            timeLeft -= dt;

            if (timeLeft <= 0) {
                state = EXPIRED;
            }
        }
    }

    public boolean isReady() {
        return ready;
    }

    public abstract Trail spawn();

}
