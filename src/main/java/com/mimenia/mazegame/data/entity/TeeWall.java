package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;

/**
 * Cell with two open edges forming an L-shaped path. Rotation 0 opens right and top, 90 left and
 * top, 180 left and bottom, 270 right and bottom.
 */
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
        // Each case sets two full walls and the inner corner. Any other rotation leaves the hit
        // boxes null, so contains would throw.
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
    public Position resolveMove(Player player, float x, float y)
    {
        Position position = player.getPosition();
        float a=position.getX();
        float b=position.getY();
        //if position is center
        if(a == 0.5f && b == 0.5f)
        {
            //constrain position to open edges
            if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                b+=y;
            else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                b+=y;
            else if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                a+=x;
            else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                a+=x;
        }
        else
        {
            // Crossing the centre along x snaps to 0.5. The turn happens only if the vertical
            // input points at an open edge with no wall attached; otherwise the leftover movement
            // is dropped.
            if(a<0.5f)
            {
                if(a+x>=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                    {b+=y;a=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                    {b+=y;a=0.5f;}
                    else a=0.5f;
                }
                else a+=x;
            }
            else if(a>0.5f)
            {
                if(a+x<=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                    {b+=y;a=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                    {b+=y;a=0.5f;}
                    else a=0.5f;
                }
                else a+=x;
            }
            // Vertical counterpart of the step above. It reads a after the x step may have changed
            // it.
            if(b<0.5f)
            {
                if(b+y>=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                    {a+=x;b=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                    {a+=x;b=0.5f;}
                    else b=0.5f;
                }
                else b+=y;
            }
            else if(b>0.5f)
            {
                if(b+y<=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                    {a+=x;b=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                    {a+=x;b=0.5f;}
                    else b=0.5f;
                }
                else b+=y;
            }
        }
        position.setX(a);
        position.setY(b);
        return position;
    }
    /**
     * Identical to resolveMove here, so walkers and players follow the same rules in this cell.
     */
    @Override
    public Position moveBy(Walker player, float x, float y)
    {
        Position position = player.getPosition();
        float a=position.getX();
        float b=position.getY();
        //if position is center
        if(a == 0.5f && b == 0.5f)
        {
            //constrain position to open edges
            if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                b+=y;
            else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                b+=y;
            else if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                a+=x;
            else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                a+=x;
        }
        else
        {
            if(a<0.5f)
            {
                if(a+x>=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                    {b+=y;a=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                    {b+=y;a=0.5f;}
                    else a=0.5f;
                }
                else a+=x;
            }
            else if(a>0.5f)
            {
                if(a+x<=0.5f)
                {
                    if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                    {b+=y;a=0.5f;}
                    else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                    {b+=y;a=0.5f;}
                    else a=0.5f;
                }
                else a+=x;
            }
            if(b<0.5f)
            {
                if(b+y>=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                    {a+=x;b=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                    {a+=x;b=0.5f;}
                    else b=0.5f;
                }
                else b+=y;
            }
            else if(b>0.5f)
            {
                if(b+y<=0.5f)
                {
                    if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                    {a+=x;b=0.5f;}
                    else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                    {a+=x;b=0.5f;}
                    else b=0.5f;
                }
                else b+=y;
            }
        }
        position.setX(a);
        position.setY(b);
        return position;
    }
}
