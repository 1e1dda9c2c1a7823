/*
 * Loads every image, music track and sound effect the game uses into the Game's caches under
 * string keys, then hands control to the menu. All the work happens in one update call: each asset
 * is read through Graphics.newImage or the Audio loaders and stored with cacheImage, cacheMusic or
 * cacheSound, and the final setScreen replaces this screen with MenuView. Later code reads assets
 * only by these keys, so a renamed key must also be renamed where it is read, such as "background"
 * in GameBoardRenderer or "menu_fire" in LevelSelectScreen.
 */
package com.mimenia.mazegame.view;

import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Graphics.ImageFormat;
import com.mimenia.mazegame.framework.Screen;

public class AssetLoadScreen extends Screen 
{
	public AssetLoadScreen(Game game)
	{
		super(game);
		
		
	}

	@Override
	public void update(float deltaTime) {
		
		// One Graphics instance serves every image load below; each newImage call reads the named
		// asset file, and the result is cached at once under the key given first.
		Graphics g = game.getGraphics();
		
		/* game graphics loading */
		game.cacheImage("win_bg", g.newImage("win_bg_alpha.png", ImageFormat.RGB565));
		// GameBoardRenderer copies the 800 by 480 region at the top left of this image and
		// stretches it to 1280 by 768.
		game.cacheImage("background", g.newImage("stone_background2.jpg", ImageFormat.RGB565));
		
		// The tile images, like "wall" and "question_mark", are requested as ARGB4444; the other
		// images here use RGB565.
		game.cacheImage("tile_t", g.newImage("tile_t_metal.png", ImageFormat.ARGB4444));
		game.cacheImage("tile_cross", g.newImage("tile_cross_metal.png", ImageFormat.ARGB4444));
		game.cacheImage("tile_turn", g.newImage("tile_turn_metal.png", ImageFormat.ARGB4444));
		game.cacheImage("tile_exit", g.newImage("tile_exit_metal.png", ImageFormat.ARGB4444));
		game.cacheImage("tile_linear", g.newImage("tile_linear_metal.png", ImageFormat.ARGB4444));
		
		// The three arrow keys share the base name "btn_levels_arrow", which LevelSelectScreen
		// passes to its prev and next buttons.
		game.cacheImage("btn_levels_arrow", g.newImage("button_levels_arrow2.png", ImageFormat.RGB565));	
		game.cacheImage("btn_levels_arrow_disabled", g.newImage("button_levels_arrow_disabled.png", ImageFormat.RGB565));	
		game.cacheImage("btn_levels_arrow_pushed", g.newImage("button_levels_arrow_pushed2.png", ImageFormat.RGB565));
		
		game.cacheImage("tutorial_arrow", g.newImage("arrow.png", ImageFormat.RGB565));
		
		game.cacheImage("player", g.newImage("player_new64.png", ImageFormat.RGB565));
		game.cacheImage("normal_enemy", g.newImage("normal_enemy_new64.png", ImageFormat.RGB565));	
		game.cacheImage("normal_enemy_eating", g.newImage("normal_enemy_new2_64.png", ImageFormat.RGB565));	
		game.cacheImage("turret_enemy", g.newImage("turret_enemy_new64.png", ImageFormat.RGB565));
		game.cacheImage("agressive_passive_enemy", g.newImage("agressive_passive_enemy_new64.png", ImageFormat.RGB565));
		game.cacheImage("agressive_chasing_enemy", g.newImage("agressive_chasing_enemy_new64.png", ImageFormat.RGB565));
		game.cacheImage("question_mark", g.newImage("question_mark.png", ImageFormat.ARGB4444));
		
		game.cacheImage("normalbomb", g.newImage("bomb64_idle.png", ImageFormat.RGB565));
		game.cacheImage("dynamite", g.newImage("dynamite2.png", ImageFormat.RGB565));
		game.cacheImage("spark_sprite", g.newImage("spark.png", ImageFormat.RGB565));
		game.cacheImage("explosion_sprite", g.newImage("explosion_sprite2.png", ImageFormat.RGB565));
		game.cacheImage("laser", g.newImage("laser_sprite2.png", ImageFormat.RGB565));
		
		game.cacheImage("wall",  g.newImage("wall_metal.png", ImageFormat.ARGB4444));
		
		game.cacheImage("wall_explosion", g.newImage("wall_explosion3.png", ImageFormat.RGB565));
		
		game.cacheImage("enemy_explosion", g.newImage("enemy_explosion2.png", ImageFormat.RGB565));
		
		/* ui graphics loading */
		game.cacheImage("ui_fire", g.newImage("firebutton2.png", ImageFormat.RGB565));
		game.cacheImage("ui_dpad", g.newImage("dpad2.png", ImageFormat.RGB565));
		
		game.cacheImage("menu_music", g.newImage("music_button3.png", ImageFormat.RGB565));
		game.cacheImage("menu_sound", g.newImage("sound_button3.png", ImageFormat.RGB565));
		game.cacheImage("menu_music_disabled", g.newImage("music_button_disabled3.png", ImageFormat.RGB565));
		game.cacheImage("menu_sound_disabled", g.newImage("sound_button_disabled3.png", ImageFormat.RGB565));

		game.cacheImage("menu_title", g.newImage("title_explosion_temp.png", ImageFormat.RGB565));
		game.cacheImage("menu_play", g.newImage("play_new.png", ImageFormat.RGB565));
		game.cacheImage("menu_achievements", g.newImage("achievements.png", ImageFormat.RGB565));
		game.cacheImage("menu_restart",  g.newImage("restart.png", ImageFormat.RGB565));
		game.cacheImage("menu_next_level", g.newImage("next.png", ImageFormat.RGB565));
		game.cacheImage("menu_credits", g.newImage("credits.png", ImageFormat.RGB565));
		game.cacheImage("menu_fire", g.newImage("menu_fire.png", ImageFormat.RGB565));
		game.cacheImage("menu_hero", g.newImage("menu_hero.png", ImageFormat.RGB565));
		game.cacheImage("menu_leaderboards", g.newImage("podium.png", ImageFormat.RGB565));
		
		// LevelTile builds keys from its base name "menu_bomb". It appends "_disabled" for a
		// disabled tile, or "_" plus gold, silver or bronze for a medal, so these five keys must
		// keep that exact form.
		game.cacheImage("menu_bomb",  g.newImage("bomb_menu_btn.png", ImageFormat.RGB565));
		game.cacheImage("menu_bomb_disabled",  g.newImage("bomb_menu_btn_disabled.png", ImageFormat.RGB565));
		game.cacheImage("menu_bomb_gold",  g.newImage("bomb_menu_btn_gold.png", ImageFormat.RGB565));
		game.cacheImage("menu_bomb_bronze",  g.newImage("bomb_menu_btn_bronze.png", ImageFormat.RGB565));
		game.cacheImage("menu_bomb_silver",  g.newImage("bomb_menu_btn_silver.png", ImageFormat.RGB565));
		
		game.cacheImage("menu_new_highscore", g.newImage("menu_new_highscore.png", ImageFormat.RGB565));
		
		game.cacheImage("sign_in_google", g.newImage("sign_in_google2.png", ImageFormat.RGB565));
		game.cacheImage("sign_out_google", g.newImage("sign_out_google2.png", ImageFormat.RGB565));
		
		game.cacheImage("level_start_background", g.newImage("level_start2.png", ImageFormat.RGB565));
		
		/* sound loading */
		game.cacheMusic("theme1", game.getAudio().loadMusic("the_descent.ogg"));
		game.cacheMusic("theme2", game.getAudio().loadMusic("The_Whip_Theme_Extended_Version_.ogg"));
		
		// Music goes through loadMusic and cacheMusic, and short effects through loadSound and
		// cacheSound; LevelSelectScreen later plays "button_click" with
		// loadSound("button_click").play(1f).
		game.cacheSound("bite", game.getAudio().loadSound("bite.ogg"));
		game.cacheSound("laser", game.getAudio().loadSound("laser2.ogg"));
		game.cacheSound("explosion", game.getAudio().loadSound("bomb_explosion.ogg"));
		game.cacheSound("pickup", game.getAudio().loadSound("pickup.ogg"));
		game.cacheSound("button_click", game.getAudio().loadSound("button_click.ogg"));
		game.cacheSound("enemy_explosion", game.getAudio().loadSound("enemy_explosion2.ogg"));
		game.cacheSound("player_explosion", game.getAudio().loadSound("player_explosion2.ogg"));
		game.cacheSound("wall_explosion", game.getAudio().loadSound("wall_explosion.ogg"));
		game.cacheSound("level_complete", game.getAudio().loadSound("level_complete.ogg"));
		game.cacheSound("spark", game.getAudio().loadSound("spark.ogg"));
		
		// MenuView is built only after every cache call above has returned, so the menu starts
		// with all of these assets already in the caches.
		game.setScreen(new MenuView(game));
	}
	
	/**
	 * Nothing is drawn while loading, and the lifecycle and back-button hooks are empty, so back
	 * presses do nothing on this screen.
	 */
	@Override
	public void present(float deltaTime) {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

	@Override
	public void onBackPressed() {}
}
