/*
 * Block shaped as a straight corridor: two quarter-width wall strips on opposite sides, open at
 * the other two ends. Movers can travel only along the corridor. Each move is accepted or dropped
 * as a whole, depending on which half it ends in and whether that half has a slot.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class WallTile2 extends Block {
    Rect2 startWall = null, endWall = null;

    public WallTile2(float x, float y, int kind, int direction, GameSprite view) {
        super(x, y, kind, direction, view);

        // Directions 0 and 180 build the same walls across x, leaving travel along y; 90 and 270
        // build walls across y, leaving travel along x.
        switch (direction) {
            case 0:
                openTop = true;
                openBottom = true;

                startWall = new Rect2(0.0f, 0.0f, 0.25f, 1.0f);
                endWall = new Rect2(0.75f, 0.0f, 1.0f, 1.0f);
                break;
            case 90:
                openRight = true;
                openLeft = true;

                startWall = new Rect2(0.0f, 0.0f, 1.0f, 0.25f);
                endWall = new Rect2(0.0f, 0.75f, 1.0f, 1.0f);
                break;
            case 180:
                openTop = true;
                openBottom = true;

                startWall = new Rect2(0.0f, 0.0f, 0.25f, 1.0f);
                endWall = new Rect2(0.75f, 0.0f, 1.0f, 1.0f);
                break;
            case 270:
                openRight = true;
                openLeft = true;

                startWall = new Rect2(0.0f, 0.0f, 1.0f, 0.25f);
                endWall = new Rect2(0.0f, 0.75f, 1.0f, 1.0f);
                break;
        }
    }

    @Override
    public boolean contains(float x, float y) {
        // Coordinates are cell-local, and a point counts as inside only when it lies in a wall
        // strip; this is how trail steps detect a blocked spot.
        return startWall.contains(x, y) || endWall.contains(x, y);
    }

    @Override
    public Position moveBy(Walker walker, float dx, float dy) {
        Position position = walker.getPosition();

        if (direction == Rotation.DEG_0 || direction == Rotation.DEG_180) {
            float newY = position.getY() + dy;
            // For example, y 0.4 plus dy 0.2 gives 0.6; with a slot at DEG_180 the move is dropped
            // and y stays 0.4. A target of exactly 0.5 is accepted if either half has no slot.
            if ((newY >= 0.5f && !hasSlot(Rotation.DEG_180)) || (newY <= 0.5f && !hasSlot(Rotation.DEG_0))) {
                position.setY(newY);
            }
        } else {
            float newX = position.getX() + dx;
            if ((newX >= 0.5f && !hasSlot(Rotation.DEG_90)) || (newX <= 0.5f && !hasSlot(Rotation.DEG_270))) {
                position.setX(newX);
            }
        }

        return position;
    }

    @Override
    public Position resolveMove(Player player, float dx, float dy) {
        Position position = player.getPosition();

        // Applies the same corridor rule as moveBy to the player, changing the player's own
        // Position and returning it.
        if (direction == Rotation.DEG_0 || direction == Rotation.DEG_180) {
            float newY = position.getY() + dy;
            if ((newY >= 0.5f && !hasSlot(Rotation.DEG_180)) || (newY <= 0.5f && !hasSlot(Rotation.DEG_0))) {
                position.setY(newY);
            }
        } else {
            float newX = position.getX() + dx;
            if ((newX >= 0.5f && !hasSlot(Rotation.DEG_90)) || (newX <= 0.5f && !hasSlot(Rotation.DEG_270))) {
                position.setX(newX);
            }
        }

        return position;
    }
}
