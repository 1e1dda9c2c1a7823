/*
 * A cell with two adjacent open sides, whose rotation picks the pair: 0 opens right and top, 90
 * left and top, 180 left and bottom, 270 right and bottom. contains tests a point against the two
 * solid strips along the closed sides and a post in the open corner. resolveMove and moveBy have
 * identical bodies, so the player and other walkers follow the same rules. A walker leaves the
 * centre by a fixed side order and, on reaching 0.5, turns onto any open perpendicular side the
 * input points to, or else stops at the centre.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class TeeWall extends Block
{
    Rect2 hitBoxOne = null;
    Rect2 hitBoxTwo = null;
    Rect2 hitBoxThree = null;
    Rect2 hitBoxFour =null;
    Rect2 hitBoxFive = null;

    public TeeWall(float posX,float posY,int kind,int rotation,GameSprite view)
    {
        super(posX,posY,kind,rotation,view);
        // Any other rotation leaves all sides closed and the hit boxes null, so contains would
        // throw NullPointerException.
        switch(rotation)
        {
            case 0:
                openRight=true;
                openTop=true;
                hitBoxOne = new Rect2(0f,0f,0.25f,1f);
                hitBoxTwo = new Rect2(0f,0f,1f,0.25f);
                hitBoxThree = new Rect2(0.75f,0.75f,1f,1f);
                break;
            case 90:
                openLeft=true;
                openTop=true;
                hitBoxOne = new Rect2(0.75f,0f,1f,1f);
                hitBoxTwo = new Rect2(0f,0f,1f,0.25f);
                hitBoxThree = new Rect2(0f,0.75f,0.25f,1f);
                break;
            case 180:
                openLeft=true;
                openBottom=true;
                hitBoxOne = new Rect2(0.75f,0f,1f,1f);
                hitBoxTwo = new Rect2(0f,0.75f,1f,1f);
                hitBoxThree = new Rect2(0f,0f,0.25f,0.25f);
                break;
            case 270:
                openRight=true;
                openBottom=true;
                hitBoxOne = new Rect2(0f,0f,0.25f,1f);
                hitBoxTwo = new Rect2(0f,0.75f,1f,1f);
                hitBoxThree = new Rect2(0.75f,0f,1f,0.25f);
                break;
        }
    }
    @Override
    public boolean contains(float x, float y)
    {
        return      hitBoxOne.contains(x, y) || hitBoxThree.contains(x, y) || hitBoxTwo.contains(x, y);
    }
    @Override
    public Position resolveMove(Player player, float dx, float dy)
    {
        // At the centre the side order is bottom, top, right, left, with no comparison of |dx| and
        // |dy|: for rotation 270, dx=0.3 and dy=-0.01 moves down by 0.01 instead of right. Only
        // one axis changes, keeping the walker on a single arm.
        Position position = player.getPosition();
        float posX=position.getX();
        float posY=position.getY();
        //if position is center
        if(posX == 0.5f && posY == 0.5f)
        {
            //constrain position to open edges
            if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                posY+=dy;
            else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                posY+=dy;
            else if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                posX+=dx;
            else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                posX+=dx;
        }
        else
        {
            // Any nonzero dy toward an open, unwalled side turns the walker on reaching 0.5,
            // however small dy is, and the rest of dx is dropped; a step short of 0.5 is added
            // with no bound at the cell edge.
            if(posX<0.5f)
            {
                if(posX+dx>=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                    {posY+=dy;posX=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                    {posY+=dy;posX=0.5f;}
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            else if(posX>0.5f)
            {
                // Mirror for approach from the right; no branch carries the walker past 0.5 in one
                // call.
                if(posX+dx<=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                    {posY+=dy;posX=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                    {posY+=dy;posX=0.5f;}
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            // Vertical counterpart of the step above. It reads posX after the dx step may have
            // changed it.
            if(posY<0.5f)
            {
                // On crossing the centre vertically the walker turns if dx points to an open side:
                // posY=0.4, dy=0.2, dx=0.05 with the right open ends at posX=0.55, posY=0.5.
                if(posY+dy>=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                    {posX+=dx;posY=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                    {posX+=dx;posY=0.5f;}
                    else posY=0.5f;
                }
                else posY+=dy;
            }
            else if(posY>0.5f)
            {
                if(posY+dy<=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                    {posX+=dx;posY=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                    {posX+=dx;posY=0.5f;}
                    else posY=0.5f;
                }
                else posY+=dy;
            }
        }
        // The walker's own Position is changed in place and also returned.
        position.setX(posX);
        position.setY(posY);
        return position;
    }
    @Override
    public Position moveBy(Walker walker, float dx, float dy)
    {
        // Same body as resolveMove, so a Walker here gets no constraint that the player lacks.
        Position position = walker.getPosition();
        float posX=position.getX();
        float posY=position.getY();
        //if position is center
        if(posX == 0.5f && posY == 0.5f)
        {
            //constrain position to open edges
            if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                posY+=dy;
            else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                posY+=dy;
            else if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                posX+=dx;
            else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                posX+=dx;
        }
        else
        {
            if(posX<0.5f)
            {
                if(posX+dx>=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                    {posY+=dy;posX=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                    {posY+=dy;posX=0.5f;}
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            else if(posX>0.5f)
            {
                if(posX+dx<=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && dy<0)
                    {posY+=dy;posX=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && dy>0)
                    {posY+=dy;posX=0.5f;}
                    else posX=0.5f;
                }
                else posX+=dx;
            }
            if(posY<0.5f)
            {
                if(posY+dy>=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                    {posX+=dx;posY=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                    {posX+=dx;posY=0.5f;}
                    else posY=0.5f;
                }
                else posY+=dy;
            }
            else if(posY>0.5f)
            {
                if(posY+dy<=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && dx>0)
                    {posX+=dx;posY=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && dx<0)
                    {posX+=dx;posY=0.5f;}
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
