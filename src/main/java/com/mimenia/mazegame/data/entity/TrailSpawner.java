/*
 * Waiter with a 1500 countdown whose spawn builds a short four-way trail at its local position,
 * with length 1 and lifetime 800, drawn by an explosion-list sprite.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.view.sprites.ExplosionListView;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class TrailSpawner extends Waiter {
    private int spawnDelay = 1500;

    public TrailSpawner(float x, float y, Block cell, GameSprite view) {
        super(x, y, cell, view);

        timeLeft = spawnDelay;
    }

    @Override
    public void update(float dt) {
        countDown(dt);
    }

    @Override
    public Trail spawn() {
        return new Trail(position.getX(), position.getY(), 1, 800, cell, new ExplosionListView(view.getKind()));
    }
}
