/*
 * Builds a Level from an XML level asset, acting as a SAX content handler. loadLevel opens the
 * asset, installs this object as the handler and parses. startElement clears the text buffer and,
 * on the level element, creates the Level with its size, theme, number and bronze, silver and gold
 * limits; characters accumulates the element text. endElement stores each child element's text in
 * a field, then builds an entity from those fields when a tile, path or gameobject element closes.
 * The fields are never reset between elements, so an object that omits a child such as speed
 * reuses the previous object's value.
 */
package com.mimenia.mazegame.data.util;

import android.os.Build;
import android.util.Log;

import com.mimenia.mazegame.data.Level;
import com.mimenia.mazegame.data.entity.Block;
import com.mimenia.mazegame.data.entity.Chaser;
import com.mimenia.mazegame.data.entity.CornerTile;
import com.mimenia.mazegame.data.entity.CornerWall;
import com.mimenia.mazegame.data.entity.Pickup;
import com.mimenia.mazegame.data.entity.Player;
import com.mimenia.mazegame.data.entity.Projectile;
import com.mimenia.mazegame.data.entity.Statue;
import com.mimenia.mazegame.data.entity.TeeWall;
import com.mimenia.mazegame.data.entity.Turret;
import com.mimenia.mazegame.data.entity.Wall;
import com.mimenia.mazegame.data.entity.WallTile;
import com.mimenia.mazegame.data.entity.WallTile2;
import com.mimenia.mazegame.data.entity.Walker;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.view.sprites.AggressiveEnemyView;
import com.mimenia.mazegame.view.sprites.CrossTileView;
import com.mimenia.mazegame.view.sprites.DynamiteView;
import com.mimenia.mazegame.view.sprites.ExitTileView;
import com.mimenia.mazegame.view.sprites.LinearTileSprite;
import com.mimenia.mazegame.view.sprites.NormalBombSprite;
import com.mimenia.mazegame.view.sprites.NormalEnemyView;
import com.mimenia.mazegame.view.sprites.PlainPlayerSprite;
import com.mimenia.mazegame.view.sprites.PlayerSprite;
import com.mimenia.mazegame.view.sprites.TTileSprite;
import com.mimenia.mazegame.view.sprites.TurnTileSprite;
import com.mimenia.mazegame.view.sprites.TurretSprite;
import com.mimenia.mazegame.view.sprites.WallSprite;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class LevelParser extends DefaultHandler {

	// xml data
	String text;
	
	// parsing objects
	SAXParserFactory factory = null;
	SAXParser parser = null;
	XMLReader xmlReader = null;
	Level level = null;
	Game game = null;
	
	// variables for entities
	int posX = 0;
	int posY = 0;
	/**
	 * The second position, which only teleport objects read for their far endpoint.
	 */
	int posX2 = 0;
	int posY2 = 0;
	/**
	 * The tile coordinates that the next closing path element appends to pathBuffer.
	 */
	int pathX = 0;
	int pathY = 0;
	int dir = 0;
	int delay = 0;
	int cooldown = 0;
	float speed = 0;
	int updateTime = 0;
	boolean rotating = false;
	/**
	 * Shared by tile and gameobject elements: whichever type element closed last decides what the
	 * next tile or gameobject becomes.
	 */
	String type = null;

	//each level type (normal, metal, space, sand) uses its own tile graphics,
	//chosen from the type attribute of the level element.
	int size = Level.NORMAL;
	/**
	 * Holds 0 to 3 for the types normal, metal, space and sand, the same indices that LevelAssets
	 * branches on.
	 */
	int theme = 0;
	int moveType = 0;
	
	boolean random = false;
	
	ArrayList<Block> paths = null;
	/**
	 * Collects path tiles until the next normalenemy or agressiveenemy consumes and clears them.
	 * Other objects leave the buffer alone, so paths placed before a turret carry over to the
	 * following walker.
	 */
	ArrayList<Block> pathBuffer = null;
	
	// pass in the game class for resource loading
	public LevelParser(Game game) {

		this.game = game;
		
		// If setup fails, only the stack trace is printed. xmlReader then stays null, and the
		// catch in loadLevel turns the resulting exception into a null result.
		try {
			paths = new ArrayList<Block>();
			pathBuffer = new ArrayList<Block>();
			xmlReader = SAXParserFactory.newInstance().newSAXParser().getXMLReader();
			// level files need no external entities
			xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public void startElement(String namespaceURI, String localName,
			String qName, Attributes atts) {
		
		text = "";
		if (selectByApi(qName,localName).equalsIgnoreCase("level")) {
			
			// The size, type, number, b, s and g attributes are required: a missing one makes
			// getValue return null, and the call then throws and aborts the parse. A size other
			// than normal or big1 keeps the previous size.
			if (atts.getValue("size").equals("normal"))
				size = Level.NORMAL;
			else if (atts.getValue("size").equals("big1"))
				size = Level.EASY;
			
			if (atts.getValue("type").equals("normal"))
				theme = 0;
			else if (atts.getValue("type").equals("metal"))
				theme = 1;
			else if (atts.getValue("type").equals("space"))
				theme = 2;
			else if (atts.getValue("type").equals("sand"))
				theme = 3;

			// The Level is created before random is checked, so a random level gets the theme left
			// over from earlier, which is 0 on a fresh parser.
			level = new Level(size, theme);

			if (atts.getValue("type").equals("random"))
				random = true;
			
			// parseInt throws NumberFormatException on a non-numeric value, which ends the parse
			// and makes loadLevel return null.
			level.setNumber(Integer.parseInt(atts.getValue("number")));
			level.setBronzeLimit(Integer.parseInt(atts.getValue("b")));
			level.setSilverLimit(Integer.parseInt(atts.getValue("s")));
			level.setGoldLimit(Integer.parseInt(atts.getValue("g")));
		} 
	}
	
	@Override
	public void endElement(String namespaceURI, String localName, String qName) {

		// wall offsets inside the cell, adjusted by direction below
		float wt = 0.125f;
		// These are locals, so each element starts from the dir 0 placement; only wall objects
		// read them.
		float wl = 0.5f;
		
		// element name, qualified or local depending on the api level
		String elementName = selectByApi(qName, localName);
		
		// Names match case-insensitively, and elements not listed here are ignored.
		if (elementName.equalsIgnoreCase("type")) {
			type = text;
		} else if (elementName.equalsIgnoreCase("posx")) {
			posX = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("posy")) {
			posY = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("posx2")) {
			posX2 = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("posy2")) {
			posY2 = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("pathx")) {
			pathX = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("pathy")) {
			pathY = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("dir")) {
			dir = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("speed")) {
			speed = Float.parseFloat(text);
		} else if(elementName.equalsIgnoreCase("rotating")) {
			rotating = Boolean.parseBoolean(text);
		} else if (elementName.equalsIgnoreCase("delay")) {
			delay = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("cooldown")) {
			cooldown = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("moveType")) {
			moveType = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("updateTime")) {
			updateTime = Integer.parseInt(text);
		} else if (elementName.equalsIgnoreCase("tile")) {
			// Uses the type, posX, posY and dir values already read, so those children must close
			// before the tile element does.
			Log.d("app","Tile added, type: " + type);
			addTile(type);
		} else if (elementName.equalsIgnoreCase("path")) {
			Log.d("app", "Path added");
			// Each closing path element appends one tile, in document order.
			pathBuffer.add(level.getTileAt(pathX,pathY));
		} else if (elementName.equalsIgnoreCase("gameobject")) {
			// type must already be set by an earlier type element, or this line throws. Unlike
			// addTile, gameobject types match case-sensitively.
			if (type.equals("player")) {
				Log.d("app", "Player added");
				level.setPlayer(new Player(dir, level.getTileAt(posX,posY),
						new PlayerSprite(size)));
			} else if (type.equals("normalenemy")) {
				Log.d("app", "Enemy added");
				Walker w = new Walker(dir, speed, level.getTileAt(posX,posY),
						       new NormalEnemyView(size));
				w.addRoute(pathBuffer);
				w.setMode(moveType);
				pathBuffer.clear();
				level.addEnemy(w);
			} else if (type.equals("agressiveenemy")) {
				Log.d("app","Agressive enemy added");
			    Walker w = new Chaser(dir, speed, updateTime, 
			    		      level.getTileAt(posX,posY), new AggressiveEnemyView(size));
				w.addRoute(pathBuffer);
				w.setMode(moveType);
			    pathBuffer.clear();
				level.addEnemy(w);
			} else if (type.equals("turret")) {
				Log.d("app","Turret enemy added: " + rotating);
				// Turrets take delay, cooldown and rotating, and they neither use nor clear
				// pathBuffer.
				Turret t = new Turret(dir, delay, cooldown, rotating, 
						       level.getTileAt(posX,posY), new TurretSprite(size));
				level.addEnemy(t);
			} else if (type.equals("normalbomb")) {
				Log.d("app","Normal bomb added");
				level.addCollectible(new Pickup(0.2f, level.getTileAt(posX,posY),
						                new NormalBombSprite(size)));
			} else if (type.equals("dynamite")) {
				Log.d("app","Dynamite added");
				level.addCollectible(new Statue(0.2f, level.getTileAt(posX,posY), 
						           new DynamiteView(size)));
			} else if (type.equals("teleport")) {
				// Builds the two endpoints from the first and second positions and adds both to
				// the level; linkTo is called on the first one only.
				Projectile p1 = new Projectile(level.getTileAt(posX,posY),
						              new PlainPlayerSprite(size));
				Projectile p2 = new Projectile(level.getTileAt(posX2,posY2),
						              new PlainPlayerSprite(size));
				p1.linkTo(p2);
				level.addTeleport(p1);
				level.addTeleport(p2);
				Log.d("app","Teleports added");
			} else if (type.equals("wall")) {
				// Example: dir 90 on the cell at (2, 3) gives wl 0.875 and wt 0.5. Wall then
				// computes left 2.75, right 3.0, top 3.25 and bottom 3.75.
				if (dir != Rotation.DEG_0) {
					if (dir == Rotation.DEG_180) {
						wt = 0.875f;
					} else if (dir == Rotation.DEG_270) {
						wl = 0.125f;
						wt = 0.5f;
					} else if (dir == Rotation.DEG_90) {
						wt = 0.5f;
						wl = 0.875f;
					} else {
						// Any other dir, such as 45, puts the wall's centre at offset (0, 0).
						wt = 0;
						wl = 0;
					}
				}
				level.addWall(new Wall(wl, wt, dir, level.getTileAt(posX, posY),
						             new WallSprite(size)));
			}
		}
	}
	
	@Override
	public void characters(char[] ch, int start, int length) {
		// The parser may hand an element's text on in several calls; startElement starts it anew.
		text += new String(ch, start, length);
	}
	
	//determine tile type from attribute, add tile
	public void addTile(String type) {
		// Tile type names match case-insensitively, and an unrecognised name adds no tile. Each
		// tile gets the position and dir read so far, plus a sprite for the current size.
		if (type.equalsIgnoreCase("crosstile"))
			level.addTile(new CornerTile(posX, posY, 1,
					                  dir, new CrossTileView(size)));	
		else if (type.equalsIgnoreCase("lineartile"))
			level.addTile(new WallTile2(posX, posY, 1,
					                 dir, new LinearTileSprite(size)));
		else if (type.equalsIgnoreCase("turntile"))
			level.addTile(new TeeWall(posX, posY, 1,
					                 dir, new TurnTileSprite(size)));
		else if (type.equalsIgnoreCase("ttile"))
			level.addTile(new CornerWall(posX, posY, 1,
					                  dir, new TTileSprite(size)));
		else if (type.equalsIgnoreCase("exittile"))
			level.addTile(new WallTile(posX, posY, 1,
					                dir, new ExitTileView(size)));
		}	

	/**
	 * Returns null when the asset cannot be opened or when parsing or level generation throws;
	 * otherwise it returns the Level that the handler callbacks built.
	 */
	public Level loadLevel(String filename) {
		
		Level result = null;
		InputStream levelIn = null;
		
		try {
			levelIn = game.openAsset(filename);

			if (levelIn == null)  {
				Log.d("app","Could not load " + filename);
			} else {
				Log.d("app","Parsing xml: " + filename);
				// start parsing and generating the level
				xmlReader.setContentHandler(this);
				xmlReader.parse(new InputSource(levelIn));
				Log.d("app","Done. Generating adjacent tiles. ");
				// This runs only after every tile element has been added: random levels call
				// buildLevel and all others call linkTileNeighbours.
				if (random)
					level.buildLevel();
				else
					level.linkTileNeighbours();
				Log.d("app", "Level loaded: " + filename);
				result = level;
			}
		} catch (Exception ex) {
			Log.d("app","Error: " + ex.getMessage());
			ex.printStackTrace();
		} finally {
			// The stream is closed on every path, and any failure while closing is ignored.
			try {
				if (levelIn != null)
					levelIn.close();
			} catch (Exception ex) {
			}
		}
		
		return result;
	}
	
	/**
	 * An SDK_INT above ECLAIR_MR1 means API level 8 or newer, which uses the qualified name; older
	 * versions use the local name.
	 */
	public static String selectByApi(String qName, String localName) {
		
		// required for loading the correct element name using the current api version
		
		if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
			return qName;
		}

		return localName;
	}

}
