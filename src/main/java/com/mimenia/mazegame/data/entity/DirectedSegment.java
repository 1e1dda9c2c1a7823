/*
 * Trail segment that carries a direction and grows only into more DirectedSegments. Its four move
 * methods repeat Segment's stepping rules, placing centre, edge or corner pieces, but build
 * DirectedSegment instances. The step overrides route to these methods, so the growth loops in the
 * trail classes produce this type. Growth ends on a null result or on a corner piece.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.view.sprites.ExplosionView;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class DirectedSegment extends Segment {
    float halfSize2 = 0.25f;
    boolean corner2 = false;
    Rect2 bounds2 = null;

    public DirectedSegment(float x, float y, int direction, boolean corner, Block cell, GameSprite view) {
        super(x, y, corner, cell, view);
        this.direction = direction;
    }

    /**
     * x is the proposed local coordinate beyond this segment, and a point inside the cell's walls
     * yields null. From 0.5, an x of 1.0 gives an edge piece at 0.0 in the bottom neighbour; from
     * that 0.0, an x of 0.5 gives the neighbour's centre, so each crossed cell gets two pieces.
     */
    public DirectedSegment moveRight(float x, float y) {
        DirectedSegment next = null;
        if (!cell.contains(x, y)) {
            if (x >= 1.5f) {
                next = new DirectedSegment(0.5f, y, direction, false, cell.getBottomNeighbor(), new ExplosionView(view.getKind()));
            } else if (x >= 1.0f) {
                if (cell.hasBottomNeighbor()) {
                    next = new DirectedSegment(0.0f, y, direction, false, cell.getBottomNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenRight()) {
                    next = new DirectedSegment(0.75f, y, direction, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new DirectedSegment(0.5f, y, direction, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    /**
     * Mirror of moveRight toward the left neighbour: an x at or below 0.0 enters it at its 1.0
     * edge, and an open left side with no neighbour gives a corner at 0.25.
     */
    public DirectedSegment moveLeft(float x, float y) {
        DirectedSegment next = null;
        if (!cell.contains(x, y)) {
            if (x <= -0.5f) {
                next = new DirectedSegment(0.5f, y, direction, false, cell.getLeftNeighbor(), new ExplosionView(view.getKind()));
            } else if (x <= 0.0f) {
                if (cell.hasLeftNeighbor()) {
                    next = new DirectedSegment(1.0f, y, direction, false, cell.getLeftNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenLeft()) {
                    next = new DirectedSegment(0.25f, y, direction, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new DirectedSegment(0.5f, y, direction, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    /**
     * Moves along y, which rises toward the right neighbour: a y of 1.0 or more enters it at 0.0,
     * or an open top with no neighbour gives a corner at 0.75; x is kept.
     */
    public DirectedSegment moveUp(float x, float y) {
        DirectedSegment next = null;
        if (!cell.contains(x, y)) {
            if (y >= 1.5f) {
                next = new DirectedSegment(x, 0.5f, direction, false, cell.getRightNeighbor(), new ExplosionView(view.getKind()));
            } else if (y >= 1.0f) {
                if (cell.hasRightNeighbor()) {
                    next = new DirectedSegment(x, 0.0f, direction, false, cell.getRightNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenTop()) {
                    next = new DirectedSegment(x, 0.75f, direction, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new DirectedSegment(x, 0.5f, direction, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    /**
     * A falling y leads to the top neighbour, entered at its 1.0 edge; an open bottom with no
     * neighbour gives a corner at 0.25.
     */
    public DirectedSegment moveDown(float x, float y) {
        DirectedSegment next = null;
        if (!cell.contains(x, y)) {
            if (y <= -0.5f) {
                next = new DirectedSegment(x, 0.5f, direction, false, cell.getTopNeighbor(), new ExplosionView(view.getKind()));
            } else if (y <= 0.0f) {
                if (cell.hasTopNeighbor()) {
                    next = new DirectedSegment(x, 1.0f, direction, false, cell.getTopNeighbor(), new ExplosionView(view.getKind()));
                } else if (cell.isOpenBottom()) {
                    next = new DirectedSegment(x, 0.25f, direction, true, cell, new ExplosionView(view.getKind()));
                }
            } else {
                next = new DirectedSegment(x, 0.5f, direction, false, cell, new ExplosionView(view.getKind()));
            }
        }

        return next;
    }

    /**
     * These overrides let code that holds a Segment reference step while the direction is kept.
     */
    @Override
    public Segment stepRight(float x, float y) {
        return moveRight(x, y);
    }

    @Override
    public Segment stepLeft(float x, float y) {
        return moveLeft(x, y);
    }

    @Override
    public Segment stepUp(float x, float y) {
        return moveUp(x, y);
    }

    @Override
    public Segment stepDown(float x, float y) {
        return moveDown(x, y);
    }
}
