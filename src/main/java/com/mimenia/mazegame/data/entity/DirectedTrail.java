/*
 * Trail that reaches out in a single direction. The superclass constructor first grows the usual
 * four-way trail. This constructor throws that away and regrows from a fresh DirectedSegment
 * origin along one axis only, stopping at a null step, a corner piece or when the length runs out.
 * The countdown and collision tests come from Trail.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.ExplosionView;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class DirectedTrail extends Trail {
    public DirectedTrail(float x, float y, int direction, int length, int lifetime, Block cell, GameSprite view) {
        super(x, y, length, lifetime, cell, view);
        this.direction = direction;

        // Rebuild the trail so that it only extends in the given direction.
        segments.clear();
        segments.add(new DirectedSegment(x, y, direction, false, cell, new ExplosionView(view.getKind())));

        Segment lastElement = segments.get(0);

        int leftLength = length;
        // DEG_90 grows toward larger x and DEG_180 toward larger y, matching the facing that
        // Player.update sets for those moves. A direction that matches none of the four constants
        // leaves only the origin.
        if (direction == Rotation.DEG_90) {
            while (lastElement != null && !lastElement.isCorner() && leftLength > 0) {
                // The proposed x is the last piece's x plus half a cell, while y stays at the
                // origin's value.
                lastElement = lastElement.stepRight(lastElement.getPosition().getX() + 0.5f, y);
                if (lastElement != null) {
                    segments.add(lastElement);
                    --leftLength;
                }
            }
        }

        if (direction == Rotation.DEG_270) {
            while (lastElement != null && !lastElement.isCorner() && leftLength > 0) {
                lastElement = lastElement.stepLeft(lastElement.getPosition().getX() - 0.5f, y);
                if (lastElement != null) {
                    segments.add(lastElement);
                    --leftLength;
                }
            }
        }

        if (direction == Rotation.DEG_0) {
            while (lastElement != null && !lastElement.isCorner() && leftLength > 0) {
                lastElement = lastElement.stepDown(x, lastElement.getPosition().getY() - 0.5f);
                if (lastElement != null) {
                    segments.add(lastElement);
                    --leftLength;
                }
            }
        }

        if (direction == Rotation.DEG_180) {
            while (lastElement != null && !lastElement.isCorner() && length > 0) {
                lastElement = lastElement.stepUp(x, lastElement.getPosition().getY() + 0.5f);
                if (lastElement != null) {
                    segments.add(lastElement);
                    --length;
                }
            }
        }
    }

    @Override
    public void update(float dt) {
        countDown(dt);
    }
}
