/*
 * When run, shows RateDialog's last-level prompt with the game's context, settings and host.
 */
package com.mimenia.mazegame.data;

import com.mimenia.mazegame.data.util.RateDialog;

class GameTicker implements Runnable {

    final MazeGame game;

    GameTicker(MazeGame game) {this.game = game;}

    @Override
    public void run() {


        RateDialog.showLastLevelPrompt(game.context, game.settings, game.host);
    }
}
