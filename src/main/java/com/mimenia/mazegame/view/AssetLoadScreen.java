package com.mimenia.mazegame.view;

import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Graphics.ImageFormat;
import com.mimenia.mazegame.framework.Screen;

/**
 * Loads every image and sound in one update, then hands over to the menu; nothing is drawn while
 * it runs.
 */
public class AssetLoadScreen extends Screen 
{
	public AssetLoadScreen(Game game)
	{
		super(game);
		
		
	}

	@Override
	public void update(float deltaTime) {
		
		// All loading is done in one call, so the first frame stalls until every file is read.
		Graphics g = game.getGraphics();
		
		/* game graphics loading */
		game.addImage("win_bg", g.newImage("win_bg_alpha.png", ImageFormat.RGB565));
		game.addImage("background", g.newImage("stone_background2.jpg", ImageFormat.RGB565));
		
		// Tiles and wall use ARGB4444 to keep transparency; most others use RGB565, which has
		// none.
		game.addImage("tile_t", g.newImage("tile_t_metal.png", ImageFormat.ARGB4444));
		game.addImage("tile_cross", g.newImage("tile_cross_metal.png", ImageFormat.ARGB4444));
		game.addImage("tile_turn", g.newImage("tile_turn_metal.png", ImageFormat.ARGB4444));
		game.addImage("tile_exit", g.newImage("tile_exit_metal.png", ImageFormat.ARGB4444));
		game.addImage("tile_linear", g.newImage("tile_linear_metal.png", ImageFormat.ARGB4444));
		
		// The "_disabled" and "_pushed" keys are built from the base name by buttons, so suffixes
		// must match.
		game.addImage("btn_levels_arrow", g.newImage("button_levels_arrow2.png", ImageFormat.RGB565));	
		game.addImage("btn_levels_arrow_disabled", g.newImage("button_levels_arrow_disabled.png", ImageFormat.RGB565));	
		game.addImage("btn_levels_arrow_pushed", g.newImage("button_levels_arrow_pushed2.png", ImageFormat.RGB565));
		
		game.addImage("tutorial_arrow", g.newImage("arrow.png", ImageFormat.RGB565));
		
		game.addImage("player", g.newImage("player_new64.png", ImageFormat.RGB565));
		game.addImage("normal_enemy", g.newImage("normal_enemy_new64.png", ImageFormat.RGB565));	
		game.addImage("normal_enemy_eating", g.newImage("normal_enemy_new2_64.png", ImageFormat.RGB565));	
		game.addImage("turret_enemy", g.newImage("turret_enemy_new64.png", ImageFormat.RGB565));
		game.addImage("agressive_passive_enemy", g.newImage("agressive_passive_enemy_new64.png", ImageFormat.RGB565));
		game.addImage("agressive_chasing_enemy", g.newImage("agressive_chasing_enemy_new64.png", ImageFormat.RGB565));
		game.addImage("question_mark", g.newImage("question_mark.png", ImageFormat.ARGB4444));
		
		game.addImage("normalbomb", g.newImage("bomb64_idle.png", ImageFormat.RGB565));
		game.addImage("dynamite", g.newImage("dynamite2.png", ImageFormat.RGB565));
		game.addImage("spark_sprite", g.newImage("spark.png", ImageFormat.RGB565));
		game.addImage("explosion_sprite", g.newImage("explosion_sprite2.png", ImageFormat.RGB565));
		game.addImage("laser", g.newImage("laser_sprite2.png", ImageFormat.RGB565));
		
		game.addImage("wall",  g.newImage("wall_metal.png", ImageFormat.ARGB4444));
		
		game.addImage("wall_explosion", g.newImage("wall_explosion3.png", ImageFormat.RGB565));
		
		game.addImage("enemy_explosion", g.newImage("enemy_explosion2.png", ImageFormat.RGB565));
		
		/* ui graphics loading */
		game.addImage("ui_fire", g.newImage("firebutton2.png", ImageFormat.RGB565));
		game.addImage("ui_dpad", g.newImage("dpad2.png", ImageFormat.RGB565));
		
		game.addImage("menu_music", g.newImage("music_button3.png", ImageFormat.RGB565));
		game.addImage("menu_sound", g.newImage("sound_button3.png", ImageFormat.RGB565));
		game.addImage("menu_music_disabled", g.newImage("music_button_disabled3.png", ImageFormat.RGB565));
		game.addImage("menu_sound_disabled", g.newImage("sound_button_disabled3.png", ImageFormat.RGB565));

		game.addImage("menu_title", g.newImage("title_explosion_temp.png", ImageFormat.RGB565));
		game.addImage("menu_play", g.newImage("play_new.png", ImageFormat.RGB565));
		game.addImage("menu_achievements", g.newImage("achievements.png", ImageFormat.RGB565));
		game.addImage("menu_restart",  g.newImage("restart.png", ImageFormat.RGB565));
		game.addImage("menu_next_level", g.newImage("next.png", ImageFormat.RGB565));
		game.addImage("menu_credits", g.newImage("credits.png", ImageFormat.RGB565));
		game.addImage("menu_fire", g.newImage("menu_fire.png", ImageFormat.RGB565));
		game.addImage("menu_hero", g.newImage("menu_hero.png", ImageFormat.RGB565));
		game.addImage("menu_leaderboards", g.newImage("podium.png", ImageFormat.RGB565));
		
		// LevelTile builds "menu_bomb_" plus gold, silver, bronze or disabled, so all four must
		// exist under these keys.
		game.addImage("menu_bomb",  g.newImage("bomb_menu_btn.png", ImageFormat.RGB565));
		game.addImage("menu_bomb_disabled",  g.newImage("bomb_menu_btn_disabled.png", ImageFormat.RGB565));
		game.addImage("menu_bomb_gold",  g.newImage("bomb_menu_btn_gold.png", ImageFormat.RGB565));
		game.addImage("menu_bomb_bronze",  g.newImage("bomb_menu_btn_bronze.png", ImageFormat.RGB565));
		game.addImage("menu_bomb_silver",  g.newImage("bomb_menu_btn_silver.png", ImageFormat.RGB565));
		
		game.addImage("menu_new_highscore", g.newImage("menu_new_highscore.png", ImageFormat.RGB565));
		
		// The sign-out image must have the size of the sign-in one, since its source rectangle is
		// taken from it.
		game.addImage("sign_in_google", g.newImage("sign_in_google2.png", ImageFormat.RGB565));
		game.addImage("sign_out_google", g.newImage("sign_out_google2.png", ImageFormat.RGB565));
		
		game.addImage("level_start_background", g.newImage("level_start2.png", ImageFormat.RGB565));
		
		/* sound loading */
		game.addMusic("theme1", game.getAudio().createMusic("the_descent.ogg"));
		game.addMusic("theme2", game.getAudio().createMusic("The_Whip_Theme_Extended_Version_.ogg"));
		
		game.addSound("bite", game.getAudio().createSound("bite.ogg"));
		game.addSound("laser", game.getAudio().createSound("laser2.ogg"));
		game.addSound("explosion", game.getAudio().createSound("bomb_explosion.ogg"));
		game.addSound("pickup", game.getAudio().createSound("pickup.ogg"));
		game.addSound("button_click", game.getAudio().createSound("button_click.ogg"));
		game.addSound("enemy_explosion", game.getAudio().createSound("enemy_explosion2.ogg"));
		game.addSound("player_explosion", game.getAudio().createSound("player_explosion2.ogg"));
		game.addSound("wall_explosion", game.getAudio().createSound("wall_explosion.ogg"));
		game.addSound("level_complete", game.getAudio().createSound("level_complete.ogg"));
		game.addSound("spark", game.getAudio().createSound("spark.ogg"));
		
		// The screen switch comes last so every asset is registered before the menu uses it.
		game.setScreen(new MenuView(game));
	}
	
	@Override
	public void render(float deltaTime) {}

	@Override
	public void pause() {}

	@Override
	public void resume() {}

	@Override
	public void dispose() {}

	@Override
	public void onBackPressed() {}
}
