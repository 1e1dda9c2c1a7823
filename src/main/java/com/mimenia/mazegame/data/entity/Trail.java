/*
 * A timed blast made of segments laid out from an origin along the maze axes. The constructor
 * makes it ACTIVE, with its lifetime as the countdown, and places an origin piece. It then grows
 * arms right, left, down and up, each until a step returns null, reaches a corner or has used
 * length pieces. Updates only run the countdown, and the collision tests check other objects
 * against the pieces.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.view.sprites.ExplosionView;
import com.mimenia.mazegame.view.sprites.GameSprite;
import java.util.ArrayList;

public class Trail extends Actor {
    ArrayList<Segment> segments = null;
    int length = 0;
    int lifetime = 0;

    public Trail(float x, float y, int length, int lifetime, Block cell, GameSprite view) {
        super(x, y, 0, cell, view);
        this.lifetime = lifetime;
        this.length = length;
        // A lifetime of 800 with dt 16 expires after 50 updates, since the countdown starts at
        // once in the ACTIVE state.
        timeLeft = lifetime;
        state = ACTIVE;
        segments = new ArrayList<Segment>();
        segments.add(new Segment(x, y, false, cell, new ExplosionView(view.getKind())));

        // Grow the trail from the origin in each direction until it hits a corner or runs out of length.
        Segment lastElement = segments.get(0);

        int leftLength = length;
        // The length budget applies to each arm separately, so length 1 gives at most five pieces:
        // the origin and one per direction.
        while (lastElement != null && !lastElement.isCorner() && leftLength > 0) {
            // Each proposal lies half a cell beyond the last piece, at the origin's y; starting
            // from 0.5, this alternates edge and centre pieces.
            lastElement = lastElement.stepRight(lastElement.getPosition().getX() + 0.5f, y);
            if (lastElement != null) {
                segments.add(lastElement);
                --leftLength;
            }
        }

        leftLength = length;
        lastElement = segments.get(0);
        while (lastElement != null && !lastElement.isCorner() && leftLength > 0) {
            lastElement = lastElement.stepLeft(lastElement.getPosition().getX() - 0.5f, y);
            if (lastElement != null) {
                segments.add(lastElement);
                --leftLength;
            }
        }

        leftLength = length;
        lastElement = segments.get(0);
        while (lastElement != null && !lastElement.isCorner() && leftLength > 0) {
            lastElement = lastElement.stepDown(x, lastElement.getPosition().getY() - 0.5f);
            if (lastElement != null) {
                segments.add(lastElement);
                --leftLength;
            }
        }

        lastElement = segments.get(0);
        while (lastElement != null && !lastElement.isCorner() && length > 0) {
            lastElement = lastElement.stepUp(x, lastElement.getPosition().getY() + 0.5f);
            if (lastElement != null) {
                segments.add(lastElement);
                --length;
            }
        }
    }

    @Override
    public void update(float dt) {
        countDown(dt);
    }

    public ArrayList<Segment> getSegments() {
        return segments;
    }

    /**
     * A wall hit tests each piece's world point against the wall's shape; the actor tests below
     * test the actor's world point against each piece's box. Every test stops at the first hit.
     */
    public boolean collidesWith(Wall wall) {
        int i = 0;
        boolean collides = false;

        while (i < segments.size()) {
            if (wall.containsPoint(segments.get(i).getWorldPosition())) {
                collides = true;
                break;
            }
            ++i;
        }

        return collides;
    }

    /**
     * The player is caught when its world position lies in any piece's box.
     */
    public boolean collidesWith(Player player) {
        int i = 0;
        boolean collides = false;

        while (i < segments.size()) {
            if (segments.get(i).collidesWith(player.getWorldPosition())) {
                collides = true;
                break;
            }
            ++i;
        }

        return collides;
    }

    public boolean collidesWith(Waiter waiter) {
        int i = 0;
        boolean collides = false;

        while (i < segments.size()) {
            if (segments.get(i).collidesWith(waiter.getWorldPosition())) {
                collides = true;
                break;
            }
            ++i;
        }

        return collides;
    }

    public boolean collidesWith(Walker walker) {
        int i = 0;
        boolean collides = false;

        while (i < segments.size()) {
            if (segments.get(i).collidesWith(walker.getWorldPosition())) {
                collides = true;
                break;
            }
            ++i;
        }

        return collides;
    }
}
