/*
 * A stationary Walker that fires on a fixed cycle: update runs an optional initial delay, then a
 * wait and a charge, and sets fired when the charge ends. isStuck reports fired until getCompanion
 * clears it and returns a spawner on the cell edge the turret faces. With autoRotate, that call
 * also starts a quarter turn, which update completes after rotateDelay. When a pause runs out, the
 * starting direction is restored.
 */
package com.mimenia.mazegame.data.entity;

import android.util.Log;
import com.mimenia.mazegame.data.util.Direction;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.data.util.TileKind;
import com.mimenia.mazegame.view.sprites.EmptyView;
import com.mimenia.mazegame.view.sprites.GameSprite;

public class Turret extends Walker
{
    private int startDelay=2500;
    private int shotDelay=800;
    private int rotateDelay=1000;
    int delayTimer=startDelay;
    int shotTimer=shotDelay;
    boolean fired=false;
    boolean charging=false;
    int initialRotation=0;
    int initialDelayLeft=0;
    boolean autoRotate=false;
    boolean rotating=false;
    int rotateTimer=rotateDelay;

    public Turret(int dir,int initialDelay,int delay,boolean autoRotate,Block cell,GameSprite view)
    {
        super(dir,0,cell,view);
        type = TileKind.TURRET;
        route =null;
        queuedMoves =null;
        current = null;
        origin = null;
        finished = false;
        // The wait plus the charge add up to delay: delay=2000 gives a wait of 1200 and a charge
        // of 800. A delay below shotDelay makes the wait negative, so charging starts on the first
        // tick.
        startDelay=delay-shotDelay;
        delayTimer=startDelay;
        initialDelayLeft=initialDelay;
        points=1000;
        mode = Direction.STATIONARY;
        initialRotation=dir;
        this.autoRotate=autoRotate;
    }

    @Override
    public void update(float deltaTime)
    {
        countDown(deltaTime);
        if(state == PAUSED)
        {
            pauseTimer-=deltaTime;
            if(pauseTimer<=0)
            {
                state = MOVING;
                direction = initialRotation;
            }
        }
        // Not an else: a pause that ends in this call lets the turret act in the same call.
        if(state == MOVING)
        {
            // Wait, then charge, then set fired, which isStuck reports. The initial delay runs
            // out first.
            if(initialDelayLeft<=0)
                if(charging)
                {
                    shotTimer -= deltaTime;
                    if (shotTimer <= 0)
                    {
                        // The int timers take float deltaTime through -=, which truncates each
                        // result toward zero.
                        delayTimer = startDelay;
                        shotTimer = shotDelay;
                        charging = false;
                        fired = true;
                    }
                }
                else
                {
                    delayTimer-=deltaTime;
                    if (delayTimer <= 0)
                    {
                        charging=true;
                    }
                }
            else
            {
                // This else belongs to the initialDelayLeft check and the one above to
                // if(charging), since neither inner if has braces.
                initialDelayLeft-=deltaTime;
            }
            if(rotating){
                rotateTimer-=deltaTime;
                if(rotateTimer<=0) {
                    Log.d("app","rotate turret");
                    rotateTimer = rotateDelay;
                    rotating = false;
                    // Each finished rotation advances one quarter turn, wrapping from 270 back to
                    // 0.
                    if (direction == Rotation.DEG_270)
                        direction = Rotation.DEG_0;
                    else
                        direction += Rotation.DEG_90;
                }
            }
        }
    }
    @Override
    public boolean isStuck()
    {
        return fired;
    }

    @Override
    public Waiter getCompanion()
    {
        float x=0.5f;
        float y=0f;
        fired=false;
        // Picks the midpoint of the faced edge in cell units: 0 gives (0.5, 0), 90 (1, 0.5), 180
        // (0.5, 1), 270 (0, 0.5); any other value uses the centre.
        switch(direction)
        {
            case 90:
                x=1f;
                y=0.5f;
                break;
            case 180:
                x=0.5f;
                y=1f;
                break;
            case 270:
                x=0f;
                y=0.5f;
                break;
            case 0:
                x=0.5f;
                y=0f;
                break;
            default:
                x=0.5f;
                y=0.5f;
        }
        if(autoRotate)
        {
            rotating=true;
            Log.d("app","startRotate = true");
        }
        return new DirectedSpawner(x,y,direction,cell,new EmptyView(view.getKind()));
    }
    public boolean isCharging()
    {
        return charging;
    }
}
