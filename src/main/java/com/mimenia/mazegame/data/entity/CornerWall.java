/*
 * A cell with three open sides and one closed side, whose rotation picks the closed side. contains
 * tests a point against a solid strip on the closed side and two posts in the far corners, all in
 * cell units from 0 to 1 with y growing toward the top. resolveMove steers the player along the
 * open arms, turning at the centre or running straight through it. moveBy gives other walkers the
 * same arms but never runs straight through the centre in one call. Both read the open flags and
 * the wall slots and write into the walker's own Position.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class CornerWall extends Block
{
    /**
     * Solid parts of the cell in 0 to 1 units; contains needs all three, so a rotation other than
     * 0, 90, 180 or 270 leaves them null and contains throws NullPointerException.
     */
    Rect2 hitBoxOne = null;
    Rect2 hitBoxTwo = null;
    Rect2 hitBoxThree = null;

    public CornerWall(float posX,float posY,int kind,int rotation,GameSprite view)
    {
        super(posX,posY,kind,rotation,view);
        // Rotation 0 closes the right side, with hitBoxOne the right quarter strip and the posts
        // at the left corners; 90 closes the top, 180 the left and 270 the bottom.
        switch(rotation)
        {
            case 0:
                openTop=true;
                openLeft=true;
                openBottom=true;
                hitBoxOne = new Rect2(0.75f,0f,1f,1f);
                hitBoxTwo = new Rect2(0f,0f,0.25f,0.25f);
                hitBoxThree = new Rect2(0f,0.75f,0.25f,1f);
                break;
            case 90:
                openRight=true;
                openLeft=true;
                openBottom=true;
                hitBoxOne = new Rect2(0f,0.75f,1f,1f);
                hitBoxTwo = new Rect2(0f,0f,0.25f,0.25f);
                hitBoxThree = new Rect2(0.75f,0f,1f,0.25f);
                break;
            case 180:
                openTop=true;
                openRight=true;
                openBottom=true;
                hitBoxOne = new Rect2(0f,0f,0.25f,1f);
                hitBoxTwo = new Rect2(0.75f,0f,1f,0.25f);
                hitBoxThree = new Rect2(0.75f,0.75f,1f,1f);
                break;
            case 270:
                openRight=true;
                openLeft=true;
                openTop=true;
                hitBoxOne = new Rect2(0f,0f,1f,0.25f);
                hitBoxThree = new Rect2(0.75f,0.75f,1f,1f);
                hitBoxTwo = new Rect2(0f,0.75f,0.25f,1f);
                break;
        }
    }
    @Override
    public boolean contains(float x,float y)
    {
        return hitBoxOne.contains(x, y) || hitBoxTwo.contains(x, y) || hitBoxThree.contains(x, y);
    }
    @Override
    public Position resolveMove(Player player, float dx, float dy)
    {
        Position position = player.getPosition();
        float posX=position.getX();
        float posY=position.getY();
        //if position is center
        if(posX == 0.5f && posY == 0.5f)
        {
            //constrain position to open edges
            if(dx>0 && !openRight || dx<0 && !openLeft)
            dx=0;
            else if(dy>0 && !openTop || dy<0 && !openBottom)
            dy=0;
            // Exact float equality means only a walker sitting exactly on 0.5, 0.5 takes this
            // branch, which the snapping below produces. The zeroing above keeps the fallbacks
            // here, which test only the slot, from moving into a closed side. Only one axis
            // changes per call. For rotation 0 with dx=0.1 and dy=0.05, dx is zeroed since the
            // right is closed, |dy| then wins and posY becomes 0.55 if slot180 is empty.
            if(Math.abs(dy)>Math.abs(dx)){
                if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                    posY+=dy;
                else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                    posY+=dy;
                else if(dx>0 && !hasSlot(Rotation.DEG_90))
                    posX+=dx;
                else if(dx<0 && !hasSlot(Rotation.DEG_270))
                    posX+=dx;
            }
            else {
                // A tie, including dx=dy=0, comes here and tries the horizontal move first; a zero
                // step changes nothing.
                if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                    posX+=dx;
                else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                    posX+=dx;
                else if(dy>0 && !hasSlot(Rotation.DEG_180))
                    posY+=dy;
                else if(dy<0 && !hasSlot(Rotation.DEG_0))
                    posY+=dy;
            }
        }
        else
        {
            // Off centre, the player is moving along one arm. Crossing 0.5 snaps to the centre so
            // the player cannot overshoot into a blocked side. If the input is mostly vertical and
            // the vertical edge is open, the player turns there. For example, with posX=0.4 and
            // dx=0.2 the player lands on posX=0.5 and the leftover 0.1 is dropped unless it
            // continues right to 0.6 through an open right side.
            if(posX<0.5f)
            {
                // Steps that stay short of 0.5 are added as they are, with no bound at the cell
                // edge, so posX can fall below 0.
                if(posX+dx>=0.5f)
                {
                    // Only a mostly vertical step can turn or run through the centre in one call;
                    // when |dx| is at least |dy| the player stops at exactly 0.5, so posX=0.4,
                    // dx=0.2, dy=0 ends at 0.5 and the next call takes the centre branch.
                    if(Math.abs(dy)>Math.abs(dx))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                        {posY+=dy;posX=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                        {posY+=dy;posX=0.5f;}
                        else if(dx!=0 && openRight && !hasSlot(Rotation.DEG_90))
                            posX+=dx;
                        else posX=0.5f;
                    }
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            else if(posX>0.5f)
            {
                // Mirror of the left half: a step that reaches or passes 0.5 from the right turns,
                // stops, or continues left only through an open, unwalled left side.
                if(posX+dx<=0.5f)
                {
                    if(Math.abs(dy)>Math.abs(dx))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                        {posY+=dy;posX=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                        {posY+=dy;posX=0.5f;}
                        else if(dx!=0 && openLeft && !hasSlot(Rotation.DEG_270))
                            posX+=dx;
                        else posX=0.5f;
                    }
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            // Same rule for the vertical axis. This runs after the dx step, so a turn taken above
            // can change posX before this block.
            if(posY<0.5f)
            {
                // The roles swap on the vertical arm: crossing 0.5 turns right or left only on a
                // mostly horizontal step, else continues through an open side or stops at 0.5.
                if(posY+dy>=0.5f)
                {
                    if(Math.abs(dx)>Math.abs(dy))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                        {posX+=dx;posY=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                        {posX+=dx;posY=0.5f;}
                        else if(dy!=0 && openTop && !hasSlot(Rotation.DEG_180))
                            posY+=dy;
                        else posY=0.5f;
                    }
                    else posY=0.5f;
                }
                else posY+=dy;
            }
            else if(posY>0.5f)
            {
                if(posY+dy<=0.5f)
                {
                    if(Math.abs(dx)>Math.abs(dy))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                        {posX+=dx;posY=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                        {posX+=dx;posY=0.5f;}
                        else if(dy!=0 && openBottom && !hasSlot(Rotation.DEG_0))
                            posY+=dy;
                        else posY=0.5f;
                    }
                    else posY=0.5f;
                }
                else posY+=dy;
            }
        }
        // The walker's own Position object is updated and returned, so any holder of it sees the
        // change at once.
        position.setX(posX);
        position.setY(posY);
        return position;
    }
    @Override
    public Position moveBy(Walker walker, float dx, float dy)
    {
        // Same arms as resolveMove without the fallbacks: at the centre it moves only along the
        // larger input axis, and stays put if that side is closed or walled even when the other
        // axis is open.
        Position position = walker.getPosition();
        float posX=position.getX();
        float posY=position.getY();
        //if position is center
        if(posX == 0.5f && posY == 0.5f)
        {
            //constrain position to open edges
            if(dx>0 && !openRight || dx<0 && !openLeft)
                dx=0;
            else if(dy>0 && !openTop || dy<0 && !openBottom)
                dy=0;
            if(Math.abs(dy)>Math.abs(dx)){
                if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                    posY+=dy;
                else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                    posY+=dy;
            }
            else {
                if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                    posX+=dx;
                else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                    posX+=dx;
            }
        }
        else
        {
            if(posX<0.5f)
            {
                // On crossing the centre a walker turns onto an open vertical arm when the step is
                // mostly vertical, or else stops at exactly 0.5, so posX=0.45, dx=0.1, dy=0 ends
                // at 0.5.
                if(posX+dx>=0.5f)
                {
                    if(Math.abs(dy)>Math.abs(dx))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                        {posY+=dy;posX=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                        {posY+=dy;posX=0.5f;}
                        else posX=0.5f;
                    }
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            else if(posX>0.5f)
            {
                if(posX+dx<=0.5f)
                {
                    if(Math.abs(dy)>Math.abs(dx))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                        {posY+=dy;posX=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                        {posY+=dy;posX=0.5f;}
                        else posX=0.5f;
                    }
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            // Vertical twin of the block above, turning right or left only on a mostly horizontal
            // step.
            if(posY<0.5f)
            {
                if(posY+dy>=0.5f)
                {
                    if(Math.abs(dx)>Math.abs(dy))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                        {posX+=dx;posY=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                        {posX+=dx;posY=0.5f;}
                        else posY=0.5f;
                    }
                    else posY=0.5f;
                }
                else posY+=dy;
            }
            else if(posY>0.5f)
            {
                if(posY+dy<=0.5f)
                {
                    if(Math.abs(dx)>Math.abs(dy))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                        {posX+=dx;posY=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                        {posX+=dx;posY=0.5f;}
                        else posY=0.5f;
                    }
                    else posY=0.5f;
                }
                else posY+=dy;
            }
        }
        position.setX(posX);
        position.setY(posY);
        return position;
    }

}
