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

/**
 * Draws the board: a static background baked once, then the moving entities each frame.
 */
public class GameBoardRenderer extends GameSprite
{
	/**
	 * Field names do not match the lists they hold; go by the getters below.
	 */
	ArrayList<Block> entities = null;
	ArrayList<Collectible> walls = null;
	ArrayList<Waiter> tiles = null;
	ArrayList<Trail> pickups = null;
	ArrayList<Wall> enemies = null;
	ArrayList<Walker> items = null;
	ArrayList<Projectile> effects = null;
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
		entities = level.getTiles();
		walls = level.getBullets();
		pickups = level.getTraps();
		tiles = level.getDrops();
		enemies = level.getItems();
		items = level.getEnemies();
		effects = level.getEffects();
		
		// Board size 1280 x 768; RGB_565 has no alpha, which fits an opaque background.
		bitmap = Bitmap.createBitmap(1280, 768, Bitmap.Config.RGB_565);
		canvas = new Canvas(bitmap);
		
		/* rendering logic */
		Rect srcRect = new Rect();
		Rect destRect = new Rect();
		
		// Scales the 800 x 480 top-left region of the background to the full 1280 x 768 board.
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
		for(int i = 0; i < entities.size(); i++)
		{
			entities.get(i).getView().renderCanvas(canvas);
		}
		
		/* create the static image from the bitmap */
		frame = new GraphicsImage(bitmap, ImageFormat.RGB565);	
	}
	
	@Override
	public void render(Graphics g, float deltaTime)
	{	
		// The level may swap its lists, so they are fetched fresh every frame; blocks and
		// projectiles are not refetched.
		this.refreshLists();
		
		g.drawImage(frame, 0, 0);
		
		for(int i = 0; i < walls.size(); i++)
		{
			walls.get(i).getView().render(g, deltaTime);
		}
		
		for(int i = 0; i < tiles.size(); i++)
		{
			tiles.get(i).getView().render(g, deltaTime);
		}		
		
		for(int i = 0; i < enemies.size(); i++)
		{
			enemies.get(i).getView().render(g, deltaTime);
		}	
		
		// Draw order is layering: a player in state 1 is skipped here and drawn last, above
		// everything.
		if(player.isAlive() && player.getState() != 1)
			player.getView().render(g, deltaTime);
		
		// Walkers in states 1 and 2 are held back until after trails, so they appear over them.
		for(int i = 0; i < items.size(); i++)
		{
			if(items.get(i).getState() != 1 && items.get(i).getState() != 2)
				items.get(i).getView().render(g, deltaTime);
		}	
		
		for(int i = 0; i < pickups.size(); i++)
		{
			pickups.get(i).getView().render(g, deltaTime);
		}
		
		for(int i = 0; i < items.size(); i++)
		{
			if(items.get(i).getState() == 1 || items.get(i).getState() == 2)
				items.get(i).getView().render(g, deltaTime);
		}
		
		if(player.getState() == 1)
			player.getView().render(g, deltaTime);
	}
	
	public void refreshLists()
	{
		tiles = level.getDrops();
		walls = level.getBullets();
		pickups = level.getTraps();
		enemies = level.getItems();
		items = level.getEnemies();
	}
}
