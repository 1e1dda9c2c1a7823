/*
 * Waiter that builds a one-way laser trail along its own direction, starting at its local position
 * in its cell, with length 20 and lifetime 500.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.view.sprites.GameSprite;
import com.mimenia.mazegame.view.sprites.LaserView;

public class DirectedSpawner extends Waiter {
    private int initialTimer = 0;

    public DirectedSpawner(float x, float y, int direction, Block cell, GameSprite view) {
        super(x, y, cell, view);

        this.direction = direction;
        // With a timer of 0, the first countDown while the state is ACTIVE sets EXPIRED.
        timeLeft = initialTimer;
        ready = false;
    }

    @Override
    public void update(float dt) {
        countDown(dt);
    }

    @Override
    public Trail spawn() {
        return buildTrail();
    }

    public DirectedTrail buildTrail() {
        return new DirectedTrail(position.getX(), position.getY(), direction, 20, 500, cell, new LaserView(view.getKind()));
    }
}
