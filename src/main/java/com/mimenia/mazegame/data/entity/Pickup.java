package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.BombType;
import com.mimenia.mazegame.view.sprites.GameSprite;

/**
 * A collectible that always gives the spark bomb type (code 1).
 */
public class Pickup extends Collectible {
    public Pickup(float radius, Block cell, GameSprite view) {
        super(radius, cell, view);
    }

    @Override
    public void update(float dt) {
        //Don't do anything.
    }

    @Override
    public int getKind() {
        return BombType.NORMAL_BOMB;
    }
}
