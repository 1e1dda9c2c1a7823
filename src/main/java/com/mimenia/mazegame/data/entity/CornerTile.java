/*
 * A crossroad tile that is open on all four sides, whose solid parts are four quarter-size corner
 * squares. resolveMove (for the player) and moveBy (for walkers) apply the same rules. A mover at
 * the exact centre may leave along the axis of its larger delta, if that side is open and has no
 * slot. Off centre, each axis that is off 0.5 takes its delta, clamped to 0.5 when it would reach
 * or pass the centre, while an axis already at 0.5 ignores its delta.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class CornerTile extends Block {

    /**
     * Corner squares in cell-local 0..1 coordinates, each 0.25 on a side.
     */
    Rect2 topLeft = null;
    Rect2 topRight = null;
    Rect2 bottomRight = null;
    Rect2 bottomLeft = null;

    public CornerTile(float x, float y, int type, int direction, GameSprite sprite) {
        super(x, y, type, direction, sprite);

        // Every side is open; passage is limited only by the slot checks in the move methods.
        openRight = true;
        openTop = true;
        openBottom = true;
        openLeft = true;

        topLeft = new Rect2(0, 0, 0.25f, 0.25f);
        topRight = new Rect2(0.75f, 0, 1.0f, 0.25f);
        bottomRight = new Rect2(0.75f, 0.75f, 1.0f, 1.0f);
        bottomLeft = new Rect2(0, 0.75f, 0.25f,  1.0f);
    }

    /**
     * True when the local point lies in any corner square: (0.1, 0.9) is in bottomLeft, while
     * (0.5, 0.1) is in none.
     */
    @Override
    public boolean contains(float x, float y) {

        return topLeft.contains(x, y)
                || topRight.contains(x, y)
                || bottomRight.contains(x, y)
                || bottomLeft.contains(x, y);
    }

    @Override
    public Position resolveMove(Player player, float deltaX, float deltaY) {

        Position position = player.getPosition();

        float posX = position.getX();
        float posY = position.getY();

        // At the centre, the larger of |deltaY| and |deltaX| picks one axis, and a tie goes
        // horizontal. Moving up (deltaY < 0) checks openBottom and the DEG_0 slot, and moving down
        // checks openTop and DEG_180. From the centre, delta (0, -0.05) gives y 0.45 if there is
        // no DEG_0 slot; otherwise nothing moves.
        if (posX == 0.5f && posY == 0.5f) { // If in the center, allow any move
            if (Math.abs(deltaY) > Math.abs(deltaX)) { // If vertical

                if (openBottom && !hasSlot(Rotation.DEG_0) && deltaY < 0) { // Tile is open, moving up
                    posY += deltaY;
                } else if (openTop && !hasSlot(Rotation.DEG_180) && deltaY > 0) { // Tile is open, moving down
                    posY += deltaY;
                }
            } else { // horizontal

                if (openRight && !hasSlot(Rotation.DEG_90) && deltaX > 0) { // Tile is open, moving right
                    posX += deltaX;
                } else if (openLeft && !hasSlot(Rotation.DEG_270) && deltaX < 0) { // Tile is open, moving left
                    posX += deltaX;
                }
            }
        } else {

            // Left of centre, x advances by deltaX and is clamped to 0.5 once it would reach or
            // pass it; a turn is tried only from the right of centre. An x of exactly 0.5 falls
            // through both tests and ignores deltaX, which keeps an off-centre mover on the line
            // through the centre.
            if (posX < 0.5f) {

                if (posX + deltaX >= 0.5f) {
                    posX = 0.5f;
                } else {
                    posX += deltaX;
                }
            } else if (posX > 0.5f) {

                // Right of centre and reaching it this update: if the vertical delta dominates and
                // that way is open, the turn happens now, with y taking deltaY and x snapped to
                // 0.5. With x 0.6 and delta (-0.2, 0), the result is x 0.5 with no turn.
                if (posX + deltaX <= 0.5f) {
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        if (openBottom && !hasSlot(Rotation.DEG_0) && deltaY < 0) { // Tile is open, moving up
                            posY += deltaY;
                            posX = 0.5f;
                        } else if (openTop && !hasSlot(Rotation.DEG_180) && deltaY > 0) { // Tile is open, moving down
                            posY += deltaY;
                            posX = 0.5f;
                        } else {
                            posX = 0.5f;
                        }
                    } else {
                        posX = 0.5f;
                    }
                } else {
                    posX += deltaX;
                }
            }

            // Same rules for y: from the top half (y < 0.5) it only clamps, and from the bottom
            // half it may turn onto an open horizontal side.
            if (posY < 0.5f) {

                if (posY + deltaY >= 0.5f) {
                    posY = 0.5f;
                } else {
                    posY += deltaY;
                }
            } else if (posY > 0.5f) {

                if (posY + deltaY <= 0.5f) {
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (openRight && !hasSlot(Rotation.DEG_90) && deltaX > 0) { // Tile is open, moving right
                            posX += deltaX;
                            posY = 0.5f;
                        } else if (openLeft && !hasSlot(Rotation.DEG_270) && deltaX < 0) { // Tile is open, moving left
                            posX += deltaX;
                            posY = 0.5f;
                        } else {
                            posY = 0.5f;
                        }
                    } else {
                        posY = 0.5f;
                    }
                } else {
                    posY += deltaY;
                }
            }
        }

        // Written back through the setters on the object from getPosition, which is also the
        // object returned.
        position.setX(posX);
        position.setY(posY);

        return position;
    }

    /**
     * Same rules as resolveMove, line for line, so the two match only if they are edited together.
     */
    @Override
    public Position moveBy(Walker walker, float deltaX, float deltaY) {

        Position position = walker.getPosition();

        float posX = position.getX();
        float posY = position.getY();

        if (posX == 0.5f && posY == 0.5f) { // If in the center, allow any move
            if (Math.abs(deltaY) > Math.abs(deltaX)) { // If vertical

                if (openBottom && !hasSlot(Rotation.DEG_0) && deltaY < 0) { // Tile is open, moving up
                    posY += deltaY;
                } else if (openTop && !hasSlot(Rotation.DEG_180) && deltaY > 0) { // Tile is open, moving down
                    posY += deltaY;
                }
            } else { // horizontal

                if (openRight && !hasSlot(Rotation.DEG_90) && deltaX > 0) { // Tile is open, moving right
                    posX += deltaX;
                } else if (openLeft && !hasSlot(Rotation.DEG_270) && deltaX < 0) { // Tile is open, moving left
                    posX += deltaX;
                }
            }
        } else {

            if (posX < 0.5f) {

                if (posX + deltaX >= 0.5f) {
                    posX = 0.5f;
                } else {
                    posX += deltaX;
                }
            } else if (posX > 0.5f) {

                if (posX + deltaX <= 0.5f) {
                    if (Math.abs(deltaY) > Math.abs(deltaX)) {
                        if (openBottom && !hasSlot(Rotation.DEG_0) && deltaY < 0) { // Tile is open, moving up
                            posY += deltaY;
                            posX = 0.5f;
                        } else if (openTop && !hasSlot(Rotation.DEG_180) && deltaY > 0) { // Tile is open, moving down
                            posY += deltaY;
                            posX = 0.5f;
                        } else {
                            posX = 0.5f;
                        }
                    } else {
                        posX = 0.5f;
                    }
                } else {
                    posX += deltaX;
                }
            }

            if (posY < 0.5f) {

                if (posY + deltaY >= 0.5f) {
                    posY = 0.5f;
                } else {
                    posY += deltaY;
                }
            } else if (posY > 0.5f) {

                if (posY + deltaY <= 0.5f) {
                    if (Math.abs(deltaX) > Math.abs(deltaY)) {
                        if (openRight && !hasSlot(Rotation.DEG_90) && deltaX > 0) { // Tile is open, moving right
                            posX += deltaX;
                            posY = 0.5f;
                        } else if (openLeft && !hasSlot(Rotation.DEG_270) && deltaX < 0) { // Tile is open, moving left
                            posX += deltaX;
                            posY = 0.5f;
                        } else {
                            posY = 0.5f;
                        }
                    } else {
                        posY = 0.5f;
                    }
                } else {
                    posY += deltaY;
                }
            }
        }

        position.setX(posX);
        position.setY(posY);

        return position;
    }
}
