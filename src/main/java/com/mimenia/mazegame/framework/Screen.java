/*
 * Base for each game screen: holds its Game and declares per-frame update and present, lifecycle
 * calls and back-button handling.
 */
package com.mimenia.mazegame.framework;

public abstract class Screen {
    protected final Game game;

    public Screen(Game game) {
        this.game = game;
    }

    public abstract void update(float deltaTime);

    public abstract void present(float deltaTime);

    public abstract void pause();

    public abstract void resume();

    public abstract void dispose();
    
    public abstract void onBackPressed();
}
