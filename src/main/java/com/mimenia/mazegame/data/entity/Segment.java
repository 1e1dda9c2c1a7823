/*
 * One square piece of a blast trail, placed in a cell, with a fixed box 0.5 wide in world
 * coordinates used for hit tests. The step methods propose the next piece along one axis, and a
 * blocked point gives null. A short move gives this cell's centre. Reaching the edge enters the
 * neighbour at its edge or, with no neighbour but an open side, makes a corner piece that ends the
 * run.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.view.sprites.ExplosionView;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class Segment extends Actor {
    /**
     * Half the box width: a segment at local (0.5, 0.5) in cell (2, 3) gets bounds from (2.25,
     * 3.25) to (2.75, 3.75).
     */
    float halfSize = 0.25f;
    boolean corner = false;
    Rect2 bounds = null;

    public Segment(float x, float y, boolean corner, Block cell, GameSprite view) {
        super(x, y, 0, cell, view);
        this.corner = corner;

        float cellX = cell.getX(), cellY = cell.getY();
        // The bounds are computed once here and are not recomputed when the position changes.
        bounds = new Rect2(cellX + x - halfSize, cellY + y - halfSize, cellX + x + halfSize, cellY + y + halfSize);
    }

    @Override
    public void update(float dt) {

    }

    /**
     * The axis naming follows the cell links, so a growing x leads to the bottom neighbour. The
     * order of the rules matters: an x of 1.5 or more skips the neighbour check and goes straight
     * to the neighbour's centre, while 1.0 up to 1.5 enters at its 0.0 edge.
     */
    public Segment stepRight(float x, float y) {
        Segment next = null;
        if (!cell.contains(x, y)) {
            if (x >= 1.5f) {
                next = new Segment(0.5f, y, false, cell.getBottomNeighbor(), new ExplosionView(view.getKind()));
            } else if (x >= 1.0f) {
                if (cell.hasBottomNeighbor()) {
                    next = new Segment(0.0f, y, false, cell.getBottomNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenRight()) {
                    next = new Segment(0.75f, y, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new Segment(0.5f, y, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    /**
     * An x at or below -0.5 goes to the left neighbour's centre; an x at or below 0.0 goes to its
     * 1.0 edge, or to a corner at 0.25.
     */
    public Segment stepLeft(float x, float y) {
        Segment next = null;
        if (!cell.contains(x, y)) {
            if (x <= -0.5f) {
                next = new Segment(0.5f, y, false, cell.getLeftNeighbor(), new ExplosionView(view.getKind()));
            } else if (x <= 0.0f) {
                if (cell.hasLeftNeighbor()) {
                    next = new Segment(1.0f, y, false, cell.getLeftNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenLeft()) {
                    next = new Segment(0.25f, y, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new Segment(0.5f, y, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    /**
     * A growing y leads to the right neighbour, so stepUp and stepDown move toward the right and
     * top neighbours while keeping x.
     */
    public Segment stepUp(float x, float y) {
        Segment next = null;
        if (!cell.contains(x, y)) {
            if (y >= 1.5f) {
                next = new Segment(x, 0.5f, false, cell.getRightNeighbor(), new ExplosionView(view.getKind()));
            } else if (y >= 1.0f) {
                if (cell.hasRightNeighbor()) {
                    next = new Segment(x, 0.0f, false, cell.getRightNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenTop()) {
                    next = new Segment(x, 0.75f, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new Segment(x, 0.5f, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    public Segment stepDown(float x, float y) {
        Segment next = null;
        if (!cell.contains(x, y)) {
            if (y <= -0.5f) {
                next = new Segment(x, 0.5f, false, cell.getTopNeighbor(), new ExplosionView(view.getKind()));
            } else if (y <= 0.0f) {
                if (cell.hasTopNeighbor()) {
                    next = new Segment(x, 1.0f, false, cell.getTopNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenBottom()) {
                    next = new Segment(x, 0.25f, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new Segment(x, 0.5f, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    public boolean isCorner() {
        return corner;
    }

    /**
     * This is a point test against the fixed bounds, so the given position must be in world
     * coordinates.
     */
    public boolean collidesWith(Position position) {
        return bounds.contains(position.x, position.y);
    }
}
