/*
 * Level calls one method per occurrence on the listener set with setListener; only onEnemyKilled
 * carries data, the points and kind of the killed enemy.
 */
package com.mimenia.mazegame.data;

/**
 * Events that Level raises while it updates.
 */
public interface GameEvents {
    public void onPickup();

    public void onBite();

    public void onPlayerExplosion();

    public void onEnemyExplosion();

    public void onSpark();

    public void onBombExplosion();

    public void onLaser();

    public void onWallExplosion();

    public void onEnemyKilled(int points, int kind);

    public void onDoubleKill();

    public void onTripleKill();

    public void onMonsterKill();
}
