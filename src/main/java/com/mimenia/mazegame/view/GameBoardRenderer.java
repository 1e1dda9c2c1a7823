/*
 * Draws the level each frame in two layers: a static image built once, and the moving entities
 * drawn over it. The constructor paints the scaled background and every tile into an off-screen
 * 1280 by 768 bitmap and wraps it as frame. render then blits frame and draws collectibles, drops,
 * walls, the player, enemies and traps through each entity's view. The changeable lists are
 * re-read from the Level on every render call, while tiles, teleports and the player are taken
 * once.
 */
package com.mimenia.mazegame.view;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.data.entity.Block;
import com.mimenia.mazegame.data.entity.Collectible;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.entity.Projectile;
import com.mimenia.mazegame.data.entity.Trail;
import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.data.entity.Waiter;
import com.mimenia.mazegame.data.entity.Wall;
import com.mimenia.mazegame.framework.GameSurface;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.Graphics.ImageFormat;
import com.mimenia.mazegame.framework.impl.GraphicsImage;
import com.mimenia.mazegame.view.sprites.GameSprite;

import java.util.ArrayList;

public class GameBoardRenderer extends GameSprite
{
	ArrayList<Block> tiles = null;
	ArrayList<Collectible> collectibles = null;
	ArrayList<Waiter> drops = null;
	ArrayList<Trail> traps = null;
	ArrayList<Wall> walls = null;
	ArrayList<Walker> enemies = null;
	ArrayList<Projectile> teleports = null;
	Player player = null;
	
	Canvas canvas = null;
	Bitmap bitmap = null;
	GameSurface frame;
	
	private Level level;
	
	public GameBoardRenderer(Level level)
	{
		super();
		
		this.level = level;
		player = level.getPlayer();
		tiles = level.getTiles();
		collectibles = level.getCollectibles();
		traps = level.getTraps();
		drops = level.getDrops();
		walls = level.getWalls();
		enemies = level.getEnemies();
		teleports = level.getTeleports();
		
		// The RGB_565 config matches the RGB565 format given to GraphicsImage below, and the
		// bitmap's size is the size of the frame drawn at 0,0.
		bitmap = Bitmap.createBitmap(1280, 768, Bitmap.Config.RGB_565);
		canvas = new Canvas(bitmap);
		
		/* rendering logic */
		Rect srcRect = new Rect();
		Rect destRect = new Rect();
		
		// Taking 800 by 480 source pixels into a 1280 by 768 destination scales by 1.6 on both
		// axes.
		srcRect.left = 0;
		srcRect.top = 0;
		srcRect.right = 800;
		srcRect.bottom = 480;
		
		destRect.left = 0;
		destRect.top = 0;
		destRect.right = 1280;
		destRect.bottom = 768;
		
		canvas.drawBitmap(((GraphicsImage)loadImage("background")).getBitmap(), srcRect, destRect, null);
		
		/* renders the static entities onto the background */
		for(int i = 0; i < tiles.size(); i++)
		{
			// Tiles are painted once here with renderCanvas and are not drawn again in render, so
			// a tile whose look changes after construction keeps its old image on screen.
			tiles.get(i).getView().renderCanvas(canvas);
		}
		
		/* create the static image from the bitmap */
		frame = new GraphicsImage(bitmap, ImageFormat.RGB565);	
	}
	
	@Override
	public void render(Graphics g, float deltaTime)
	{	
		this.refreshLists();
		
		// frame goes first because everything drawn after it overdraws it.
		g.drawImage(frame, 0, 0);
		
		for(int i = 0; i < collectibles.size(); i++)
		{
			collectibles.get(i).getView().render(g, deltaTime);
		}
		
		for(int i = 0; i < drops.size(); i++)
		{
			drops.get(i).getView().render(g, deltaTime);
		}		
		
		for(int i = 0; i < walls.size(); i++)
		{
			walls.get(i).getView().render(g, deltaTime);
		}	
		
		// A player in state 1 is skipped here and drawn at the very end instead, above traps and
		// all enemies.
		if(player.isAlive() && player.getState() != 1)
			player.getView().render(g, deltaTime);
		
		// Enemies in state 1 or 2 are held back until after the traps, so they appear above them;
		// the rest are drawn below the traps.
		for(int i = 0; i < enemies.size(); i++)
		{
			if(enemies.get(i).getState() != 1 && enemies.get(i).getState() != 2)
				enemies.get(i).getView().render(g, deltaTime);
		}	
		
		for(int i = 0; i < traps.size(); i++)
		{
			traps.get(i).getView().render(g, deltaTime);
		}
		
		for(int i = 0; i < enemies.size(); i++)
		{
			if(enemies.get(i).getState() == 1 || enemies.get(i).getState() == 2)
				enemies.get(i).getView().render(g, deltaTime);
		}
		
		if(player.getState() == 1)
			player.getView().render(g, deltaTime);
	}
	
	/**
	 * Replaces the five list references with whatever lists Level holds at that moment; tiles,
	 * teleports and the player keep the references taken in the constructor.
	 */
	public void refreshLists()
	{
		drops = level.getDrops();
		collectibles = level.getCollectibles();
		traps = level.getTraps();
		walls = level.getWalls();
		enemies = level.getEnemies();
	}
}
