package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.BombType;
import com.mimenia.mazegame.view.sprites.GameSprite;

/**
 * A collectible that reports the dynamite kind (code 2) and does nothing when updated.
 */
public class Statue extends Collectible {

    @Override
    public int getKind() {
        return BombType.DYNAMITE;
    }

    public Statue(float radius, Block spawnCell, GameSprite sprite) {
        super(radius, spawnCell, sprite);
    }

    @Override
    public void update(float dt) {

    }
}
