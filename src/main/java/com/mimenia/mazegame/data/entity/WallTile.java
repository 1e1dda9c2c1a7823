/*
 * A three-walled tile. For each of four directions it sets one open-side flag and builds three
 * wall rectangles, and a player inside it moves only along the tile's own axis. contains tests the
 * walls, and resolveMove freezes the player once it enters the small central square.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class WallTile extends Block {

    Rect2 firstRect = null;
    Rect2 secondRect = null;
    Rect2 thirdRect = null;
    Rect2 centerRect = null;

    public WallTile(float x, float y, int type, int direction, GameSprite sprite) {
        super(x, y, type, direction, sprite);

        // Each case sets one open flag and three wall strips 0.25 thick: two parallel side strips
        // and one across an end. An unlisted direction sets no flag and no rectangles.
        switch (direction) {
            case 0:
                openTop = true;
                firstRect = new Rect2(0.0f, 0.0f, 0.25f, 1.0f);
                secondRect = new Rect2(0.75f, 0.0f, 1.0f, 1.0f);
                thirdRect = new Rect2(0.0f, 0.0f, 1.0f, 0.25f);
                break;
            case 90:
                openLeft = true;
                firstRect = new Rect2(0.0f, 0.0f, 1.0f, 0.25f);
                secondRect = new Rect2(0.0f, 0.75f, 1.0f, 1.0f);
                thirdRect = new Rect2(0.75f, 0.0f, 1.0f, 1.0f);
                break;
            case 180:
                openBottom = true;
                firstRect = new Rect2(0.0f, 0.0f, 0.25f, 1.0f);
                secondRect = new Rect2(0.75f, 0.0f, 1.0f, 1.0f);
                thirdRect = new Rect2(0.0f, 0.75f, 1.0f, 1.0f);
                break;
            case 270:
                openRight = true;
                firstRect = new Rect2(0.0f, 0.0f, 1.0f, 0.25f);
                secondRect = new Rect2(0.0f, 0.75f, 1.0f, 1.0f);
                thirdRect = new Rect2(0.0f, 0.0f, 0.25f, 1.0f);
                break;
            default:
                break;
        }

        // Central square spanning 0.35..0.65 on both axes, used only by resolveMove.
        centerRect = new Rect2(0.35f, 0.35f, 0.65f, 0.65f);
    }

    @Override
    public boolean contains(float x, float y) {

        return firstRect.contains(x, y) || secondRect.contains(x, y) || thirdRect.contains(x, y);
    }

    /**
     * Applies only the delta along the tile's axis (y for DEG_0 and DEG_180, x otherwise) and
     * ignores the other. For example, y 0.3 plus deltaY 0.06 gives 0.36, which is inside the
     * centre square when x is also within 0.35..0.65, so the player is frozen.
     */
    @Override
    public Position resolveMove(Player player, float deltaX, float deltaY) {

        Position position = player.getPosition();

        if (direction == Rotation.DEG_0 || direction == Rotation.DEG_180) {
            position.setY(position.getY() + deltaY);
        } else {
            position.setX(position.getX() + deltaX);
        }

        if (centerRect.contains(position.getX(), position.getY())) {
            player.setFrozen(true);
        }

        return position;
    }
}
