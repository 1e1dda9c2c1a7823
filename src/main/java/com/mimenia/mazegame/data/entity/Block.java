/*
 * Holds the state shared by every maze cell: which of its four sides are open, one wall slot per
 * side, links to the four grid neighbours, and cost and estimate numbers that callers set and
 * read. Subclasses set the open flags and hit boxes from the rotation in their constructors and
 * implement contains and resolveMove, while moveBy is the unconstrained default that subclasses
 * may override. In the shown subclasses a wall in slot0 blocks the bottom exit, slot90 the right,
 * slot180 the top and slot270 the left.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;
import java.util.ArrayList;

public abstract class Block extends Entity
{
    final int size = 128;
    /**
     * One wall per side, keyed by the wall's direction; a null slot means no wall on that side.
     */
    Wall slot270=null;
    Wall slot90=null;
    Wall slot0=null;
    Wall slot180=null;
    boolean openBottom=false;
    boolean openTop=false;
    boolean openRight=false;
    boolean openLeft=false;
    boolean visited=false;
    Block topNeighbor=null;
    Block rightNeighbor=null;
    Block bottomNeighbor=null;
    Block leftNeighbor=null;
    int kind=0;
    float cost=0;
    float estimate=0;
    boolean active=false;
    ArrayList<Block> neighbors=new ArrayList<>();

    public Block(float posX,float posY,int kind,int rotation,GameSprite view)
    {
        // Entity gets the position and view; the rotation is kept in the inherited direction
        // field.
        super(posX,posY,view);
        this.kind=kind;
        this.direction=rotation;
    }

    public abstract boolean contains(float x,float y);

    /**
     * Moves the player by the given step while keeping it on the cell's open paths. Returns
     * the player's own Position object, changed in place.
     */
    public abstract Position resolveMove(Player player, float dx, float dy);
    /**
     * Default move with no constraint: adds dx and dy to the walker's position in place and
     * returns that same object.
     */
    public Position moveBy(Walker walker, float dx, float dy)
    {
        // No bounds check: a position of (0.9, 0.5) with dx=0.2 becomes (1.1, 0.5), outside the 0
        // to 1 range the subclasses work in.
        Position position = walker.getPosition();
        position.setX(position.getX()+dx);
        position.setY(position.getY()+dy);
        return position;
    }
    public void setOpenBottom(boolean openBottom)
    {
        this.openBottom=openBottom;
    }
    public void setOpenTop(boolean openTop)
    {
        this.openTop=openTop;
    }
    public void setOpenRight(boolean openRight)
    {
        this.openRight=openRight;
    }
    public void setOpenLeft(boolean openLeft)
    {
        this.openLeft=openLeft;
    }
    public Block getTopNeighbor()
    {
        return topNeighbor;
    }
    public void setTopNeighbor(Block topNeighbor)
    {
        this.topNeighbor = topNeighbor;
    }
    public Block getRightNeighbor()
    {
        return rightNeighbor;
    }
    public void setRightNeighbor(Block rightNeighbor)
    {
        this.rightNeighbor = rightNeighbor;
    }
    public Block getBottomNeighbor()
    {
        return bottomNeighbor;
    }
    public void setBottomNeighbor(Block bottomNeighbor)
    {
        this.bottomNeighbor = bottomNeighbor;
    }
    public Block getLeftNeighbor()
    {
        return leftNeighbor;
    }
    public void setLeftNeighbor(Block leftNeighbor)
    {
        this.leftNeighbor = leftNeighbor;
    }
    public int getKind()
    {
        return kind;
    }

    public boolean isNeighbor(Block block)
    {
        // Compares with equals against each of the four neighbour links. block must not be null,
        // since equals is called on it; a null link simply fails the comparison under the usual
        // equals contract.
        return block.equals(rightNeighbor) || block.equals(topNeighbor) || block.equals(leftNeighbor) || block.equals(bottomNeighbor);
    }

    public boolean isOpenBottom()
    {
        return openBottom;
    }
    public boolean isOpenTop()
    {
        return openTop;
    }
    public boolean isOpenRight()
    {
        return openRight;
    }
    public boolean isOpenLeft()
    {
        return openLeft;
    }
    public boolean hasTopNeighbor()
    {
        return topNeighbor !=null;
    }
    public boolean hasRightNeighbor()
    {
        return rightNeighbor !=null;
    }
    public boolean hasBottomNeighbor()
    {
        return bottomNeighbor !=null;
    }
    public boolean hasLeftNeighbor()
    {
        return leftNeighbor !=null;
    }

    public void attachSlot(Wall wall)
    {
        // Puts the wall in the slot matching its direction and replaces any wall already there; a
        // direction other than 0, 90, 180 or 270 is ignored.
        switch(wall.getDirection())
        {
            case 0:
                slot0 = wall;
                break;
            case 90:
                slot90 = wall;
                break;
            case 180:
                slot180 = wall;
                break;
            case 270:
                slot270 = wall;
                break;
        }
    }
    public void detachSlot(Wall wall)
    {
        // Clears the slot for the wall's direction whatever wall is in it, so the argument only
        // selects the side.
        switch(wall.getDirection())
        {
            case 0:
                slot0 = null;
                break;
            case 90:
                slot90 = null;
                break;
            case 180:
                slot180 = null;
                break;
            case 270:
                slot270 = null;
                break;
        }
    }

    // true if a wall is attached on the side with the given rotation
    public boolean hasSlot(int dir)
    {
        return  (dir == Rotation.DEG_0 && slot0!=null) ||
                (dir == Rotation.DEG_90 && slot90!=null) ||
                (dir == Rotation.DEG_180 && slot180 !=null) ||
                (dir == Rotation.DEG_270 && slot270 !=null);
    }

    /**
     * Cost and estimate are only stored here; no method in this class reads them.
     */
    public float getCost()
    {
        return cost;
    }
    public void setCost(float cost)
    {
        this.cost = cost;
    }
    public float getEstimate()
    {
        return estimate;
    }
    public void setEstimate(float estimate)
    {
        this.estimate = estimate;
    }
}
