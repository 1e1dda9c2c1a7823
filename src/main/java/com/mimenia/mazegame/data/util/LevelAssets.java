/*
 * Registers the images a screen needs with the game under fixed keys, decoding each asset file
 * through the game's Graphics and requesting RGB565 for every one. loadLevelAssets first saves the
 * question-mark image under menu_fire. For themes 0 to 3 it then saves the same seven keys
 * (background, tile_t, tile_cross, tile_turn, tile_exit, tile_linear and wall) from that theme's
 * files, so code that draws by key works for every theme. loadMenuAssets saves only the menu_fire
 * key, from its own file.
 */
package com.mimenia.mazegame.data.util;

import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;

public class LevelAssets {

    // dynamically load images from assets depending on the level
    // normal, metal, space or sand.
    public static void loadLevelAssets(Game game,
                                       int theme, int levelNumber) {

        Graphics graphics = game.getGraphics();


        // slightly different tilesets depending on the type of level
        game.saveImage("menu_fire",
                graphics.newImage("question_mark.png",
                        Graphics.ImageFormat.RGB565));

        // theme is the index that LevelParser derives from the level's type attribute. Any value
        // other than 0 to 3 matches no branch, so such a call saves only menu_fire.
        if (theme == 0) {

            // Theme 0, which the parser assigns to type normal, loads the files named for ice.
            game.saveImage("background",
                    graphics.newImage("ibg_new.jpg",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_t",
                    graphics.newImage("tile_t_ice.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_cross",
                    graphics.newImage("tile_cross_ice.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_turn",
                    graphics.newImage("tile_turn_ice.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_exit",
                    graphics.newImage("tile_exit_ice.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_linear",
                    graphics.newImage("tile_linear_ice.png",
                            Graphics.ImageFormat.RGB565));
            // Theme 0 reads its wall from a JPEG file, while the other three themes read PNG
            // walls.
            game.saveImage("wall",
                    graphics.newImage("wall_ice.jpg",
                            Graphics.ImageFormat.RGB565));

        } else if (theme == 1) {

            // Theme 1, parser type metal, pairs the metal tiles with a stone background.
            game.saveImage("background",
                    graphics.newImage("stone_background2.jpg",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_t",
                    graphics.newImage("tile_t_metal.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_cross",
                    graphics.newImage("tile_cross_metal.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_turn",
                    graphics.newImage("tile_turn_metal.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_exit",
                    graphics.newImage("tile_exit_metal.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_linear",
                    graphics.newImage("tile_linear_metal.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("wall",
                    graphics.newImage("wall_metal.png",
                            Graphics.ImageFormat.RGB565));

        } else if (theme == 2) {

            // Theme 2 comes from parser type space.
            game.saveImage("background",
                    graphics.newImage("space_bg.jpg",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_t",
                    graphics.newImage("tile_t_space.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_cross",
                    graphics.newImage("tile_cross_space.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_turn",
                    graphics.newImage("tile_turn_space.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_exit",
                    graphics.newImage("tile_exit_space.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_linear",
                    graphics.newImage("tile_linear_space.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("wall",
                    graphics.newImage("wall_space.png",
                            Graphics.ImageFormat.RGB565));

        } else if (theme == 3) {

            // Theme 3 comes from parser type sand.
            game.saveImage("background",
                    graphics.newImage("sand_bg.jpg",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_t",
                    graphics.newImage("tile_t_sand.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_cross",
                    graphics.newImage("tile_cross_sand.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_turn",
                    graphics.newImage("tile_turn_sand.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_exit",
                    graphics.newImage("tile_exit_sand.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("tile_linear",
                    graphics.newImage("tile_linear_sand.png",
                            Graphics.ImageFormat.RGB565));
            game.saveImage("wall",
                    graphics.newImage("wall_sand.png",
                            Graphics.ImageFormat.RGB565));
        }

    }

    /**
     * Saves menu_fire.png under the menu_fire key, the same key that loadLevelAssets fills with
     * question_mark.png; it loads nothing else.
     */
    public static void loadMenuAssets(Game game) {

        Graphics graphics = game.getGraphics();
        game.saveImage("menu_fire",
                graphics.newImage("menu_fire.png",
                        Graphics.ImageFormat.RGB565));

    }

}
