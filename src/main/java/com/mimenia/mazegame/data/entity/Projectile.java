/*
 * A projectile created at 0.5, 0.5 in its cell, with a fixed square hit area, two self-resetting
 * countdown timers and an optional partner.
 */
package com.mimenia.mazegame.data.entity;

import com.mimenia.mazegame.data.util.Rect2;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class Projectile extends Actor
{
    private int longTimerMax=1000;
    private int shortTimerMax=200;

    Projectile partner=null;
    boolean longTimerRunning=false;
    boolean shortTimerRunning=false;
    int longTimer=longTimerMax;
    int shortTimer=shortTimerMax;
    Rect2 hitArea = null;
    float hitRadius=0.25f;

    public Projectile(Block cell,GameSprite view)
    {
        super(0.5f,0.5f,0,cell,view);
        // hitRadius is already 0.25 here since field initializers run before the constructor body;
        // the square, of side 0.5, is computed once and update never moves it.
        hitArea = new Rect2(cell.getX()+position.x-hitRadius,cell.getY()+position.y-hitRadius,cell.getX()+position.x+hitRadius,cell.getY()+position.y+hitRadius);
    }

    @Override
    public void update(float deltaTime)
    {
        // Each timer counts only while its flag is set, then refills and stops at zero; int -=
        // float truncates, so 200 - 16.7 leaves 183.
        if(shortTimerRunning)
        {
            shortTimer -= deltaTime;
            if(shortTimer<=0)
            {
                shortTimer=shortTimerMax;
                shortTimerRunning=false;
            }
        }
        if(longTimerRunning)
        {
            longTimer-=deltaTime;
            if(longTimer<=0)
            {
                longTimer=longTimerMax;
                longTimerRunning=false;
            }
        }
    }
    public void linkTo(Projectile partner)
    {
        // Links both ways; any earlier partners keep their old links.
        this.partner=partner;
        partner.setPartner(this);
    }
    public void setPartner(Projectile partner)
    {
        this.partner=partner;
    }
}
