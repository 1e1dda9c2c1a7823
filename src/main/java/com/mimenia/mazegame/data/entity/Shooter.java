/*
 * A Waiter whose countdown starts at 1500 and whose update only counts down. spawn creates a Trail
 * at its position in the same cell, with an explosion view of its sprite's kind.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.view.sprites.ExplosionListView;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class Shooter extends Waiter {

    private int delay = 1500;

    public Shooter(float x, float y, Block spawnCell, GameSprite sprite) {
        super(x, y, spawnCell, sprite);

        timeLeft = delay;
    }

    @Override
    public void update(float dt) {

        countDown(dt);

    }



    @Override
    public Trail spawn() {

        return new Trail(position.getX(), position.getY(), 2, 800, cell, new ExplosionListView(view.getKind()));
    }
}
