package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.view.sprites.GameSprite;

/**
 * Cell with three open edges and a solid fourth side. Movement follows a plus shape through the
 * centre at 0.5, 0.5.
 */
public class CornerWall extends Block
{
    Rect2 hitBoxOne = null;
    Rect2 hitBoxTwo = null;
    Rect2 hitBoxThree = null;

    public CornerWall(float posX,float posY,int kind,int rotation,GameSprite view)
    {
        super(posX,posY,kind,rotation,view);
        // The rotation picks the closed side: 0 closes right, 90 top, 180 left, 270 bottom. Hit
        // boxes cover that side plus the two opposite corners. A rotation outside these four
        // leaves the boxes null, so contains would throw.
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
        // All three boxes must be set, so only the four handled rotations work here.
        return hitBoxOne.contains(x, y) || hitBoxTwo.contains(x, y) || hitBoxThree.contains(x, y);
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
            if(x>0 && !openRight || x<0 && !openLeft)
            x=0;
            else if(y>0 && !openTop || y<0 && !openBottom)
            y=0;
            // At the centre the larger axis of input wins. If that axis is blocked, the move falls
            // back to the other axis, so diagonal input still slides along a corridor.
            if(Math.abs(y)>Math.abs(x)){
                if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                    b+=y;
                else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                    b+=y;
                else if(x>0 && !hasSlot(Rotation.DEG_90))
                    a+=x;
                else if(x<0 && !hasSlot(Rotation.DEG_270))
                    a+=x;
            }
            else {
                if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                    a+=x;
                else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                    a+=x;
                else if(y>0 && !hasSlot(Rotation.DEG_180))
                    b+=y;
                else if(y<0 && !hasSlot(Rotation.DEG_0))
                    b+=y;
            }
        }
        else
        {
            // Off centre, the player is moving along one arm. Crossing 0.5 snaps to the centre so
            // the player cannot overshoot into a blocked side. If the input is mostly vertical and
            // the vertical edge is open, the player turns there. For example, with a=0.4 and x=0.2
            // the player lands on a=0.5 and the leftover 0.1 is dropped unless it continues right
            // to 0.6 through an open right side.
            if(a<0.5f)
            {
                if(a+x>=0.5f)
                {
                    if(Math.abs(y)>Math.abs(x))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                        {b+=y;a=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                        {b+=y;a=0.5f;}
                        else if(x!=0 && openRight && !hasSlot(Rotation.DEG_90))
                            a+=x;
                        else a=0.5f;
                    }
                    else a=0.5f;
                }
                else a+=x;
            }
            else if(a>0.5f)
            {
                if(a+x<=0.5f)
                {
                    if(Math.abs(y)>Math.abs(x))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                        {b+=y;a=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                        {b+=y;a=0.5f;}
                        else if(x!=0 && openLeft && !hasSlot(Rotation.DEG_270))
                            a+=x;
                        else a=0.5f;
                    }
                    else a=0.5f;
                }
                else a+=x;
            }
            // Same rule for the vertical axis. This runs after the x step, so a turn taken above
            // can change a before this block.
            if(b<0.5f)
            {
                if(b+y>=0.5f)
                {
                    if(Math.abs(x)>Math.abs(y))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                        {a+=x;b=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                        {a+=x;b=0.5f;}
                        else if(y!=0 && openTop && !hasSlot(Rotation.DEG_180))
                            b+=y;
                        else b=0.5f;
                    }
                    else b=0.5f;
                }
                else b+=y;
            }
            else if(b>0.5f)
            {
                if(b+y<=0.5f)
                {
                    if(Math.abs(x)>Math.abs(y))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                        {a+=x;b=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                        {a+=x;b=0.5f;}
                        else if(y!=0 && openBottom && !hasSlot(Rotation.DEG_0))
                            b+=y;
                        else b=0.5f;
                    }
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
     * Same as resolveMove, except there is no fallback to the other axis or continuation past the
     * centre. A non-player walker stops at the junction unless it turns onto an open edge.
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
            if(x>0 && !openRight || x<0 && !openLeft)
                x=0;
            else if(y>0 && !openTop || y<0 && !openBottom)
                y=0;
            if(Math.abs(y)>Math.abs(x)){
                if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                    b+=y;
                else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                    b+=y;
            }
            else {
                if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                    a+=x;
                else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                    a+=x;
            }
        }
        else
        {
            if(a<0.5f)
            {
                if(a+x>=0.5f)
                {
                    if(Math.abs(y)>Math.abs(x))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                        {b+=y;a=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                        {b+=y;a=0.5f;}
                        else a=0.5f;
                    }
                    else a=0.5f;
                }
                else a+=x;
            }
            else if(a>0.5f)
            {
                if(a+x<=0.5f)
                {
                    if(Math.abs(y)>Math.abs(x))
                    {
                        if(openBottom && !hasSlot(Rotation.DEG_0) && y<0)
                        {b+=y;a=0.5f;}
                        else if(openTop && !hasSlot(Rotation.DEG_180) && y>0)
                        {b+=y;a=0.5f;}
                        else a=0.5f;
                    }
                    else a=0.5f;
                }
                else a+=x;
            }
            if(b<0.5f)
            {
                if(b+y>=0.5f)
                {
                    if(Math.abs(x)>Math.abs(y))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                        {a+=x;b=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                        {a+=x;b=0.5f;}
                        else b=0.5f;
                    }
                    else b=0.5f;
                }
                else b+=y;
            }
            else if(b>0.5f)
            {
                if(b+y<=0.5f)
                {
                    if(Math.abs(x)>Math.abs(y))
                    {
                        if(openRight && !hasSlot(Rotation.DEG_90) && x>0)
                        {a+=x;b=0.5f;}
                        else if(openLeft && !hasSlot(Rotation.DEG_270) && x<0)
                        {a+=x;b=0.5f;}
                        else b=0.5f;
                    }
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
