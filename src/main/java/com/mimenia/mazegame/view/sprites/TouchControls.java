/*
 * Holds the on-screen control layout: a tilt mode with only a fire button, or small and large
 * layouts that add a four-direction pad. Direction touches are hit-tested against circular buttons
 * and kept as flags with at most one set, until clearPresses resets them. The pause button's label
 * names the current layout, and tapping it moves to the next layout. setLayout rebuilds button
 * positions and sizes each time the layout changes.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.util.CircleButton;
import com.mimenia.mazegame.data.util.Position;
import com.mimenia.mazegame.framework.Game;
import com.mimenia.mazegame.framework.Graphics;
import com.mimenia.mazegame.framework.TouchEvent;
import com.mimenia.mazegame.view.TextButton;

public class TouchControls {
	/**
	 * Layout codes; isActive reports false only for TILT.
	 */
	public static int LAYOUT_TILT = 0;
	public static int LAYOUT_SMALL = 1;
	public static int LAYOUT_LARGE = 2;
	
	Position dpad;
	CircleButton upButton, leftButton, rightButton, downButton;
	CircleButton fireButton;
	
	boolean upPressed = false;
	boolean leftPressed = false;
	boolean rightPressed = false;
	boolean downPressed = false;
	
	TextButton pauseButton = null;
	
	int layout = LAYOUT_TILT;

	Game game;
	
	public TouchControls(int layout, Game game) {
		this.game = game;
		this.layout = layout;
		
		if (layout == LAYOUT_SMALL) {
			// The label picked here is set again by setLayout below, which also builds the
			// buttons.
			pauseButton = new TextButton(640, 300, 
					game.readText("pause_control")+": "+game.readText("pause_control_button_small"), 
					"stroke_gradient");
		} else if (layout == LAYOUT_LARGE) {
			pauseButton = new TextButton(640, 300, 
					game.readText("pause_control")+": "+game.readText("pause_control_button_large"), 
					"stroke_gradient");
		} else {
			pauseButton = new TextButton(640, 300, 
					game.readText("pause_control")+": "+game.readText("pause_control_tilt"), 
					"stroke_gradient");
		}

		setLayout(layout);
	}
	
	public void drawControls(Graphics g, float deltaTime) {
		if (layout == LAYOUT_SMALL) {
			// The pad image is scaled to 240 pixels and centered on dpad; the fire image keeps its
			// own size, offset by 75.
			g.drawImage(game.loadImage("ui_dpad"), (int)dpad.x - 120, (int)dpad.y - 120, 240, 240, 0, 0, 150, 150);
			g.drawImage(game.loadImage("ui_fire"), (int)fireButton.x - 75, (int)fireButton.y - 75);
		} else if (layout == LAYOUT_LARGE) {
			g.drawImage(game.loadImage("ui_dpad"), (int)dpad.x - 150, (int)dpad.y - 150, 300, 300, 0, 0, 150, 150);
			g.drawImage(game.loadImage("ui_fire"), (int)fireButton.x - 100, (int)fireButton.y - 100, 200, 200, 0, 0, 150, 150);
		} else {
			g.drawImage(game.loadImage("ui_fire"), (int)fireButton.x - 75, (int)fireButton.y - 75);
		}
	}
	
	public void drawPauseButton(Graphics g, float deltaTime) {
		pauseButton.draw(g, deltaTime);
	}
	
	public boolean handlePauseTouch(TouchEvent touch) {
		if (pauseButton.tryPress(touch)) {
			// Cycles TILT, LARGE, SMALL, then back to TILT; any other value also goes to TILT.
			if (layout == LAYOUT_TILT) {
				setLayout(LAYOUT_LARGE);
			} else if (layout == LAYOUT_LARGE) {
				setLayout(LAYOUT_SMALL);
			} else {
				setLayout(LAYOUT_TILT);
			}

			return true;
		}
		
		return false;
	}
	
	private void setLayout(int layout) {
		if (layout == LAYOUT_SMALL) {
			// Small layout: direction buttons sit 80 pixels from the pad center with radius 60;
			// the large layout uses 100 and 75.
			dpad = new Position(160, 640); 
			upButton = new CircleButton(dpad.x, dpad.y - 80f, 60f); 
			rightButton = new CircleButton(dpad.x + 80f, dpad.y, 60f); 
			leftButton = new CircleButton(dpad.x - 80f, dpad.y, 60f); 
			downButton = new CircleButton(dpad.x, dpad.y + 80f, 60f);
			
			// The fire button stays at (1150, 670) in every layout; only its radius changes.
			fireButton = new CircleButton(1150, 670, 100f);
			
			pauseButton.setText(game.readText("pause_control")+": "+
					game.readText("pause_control_button_small"));
		} else if (layout == LAYOUT_LARGE) {
			dpad = new Position(160, 600); 
			upButton = new CircleButton(dpad.x, dpad.y - 100f, 75f); 
			rightButton = new CircleButton(dpad.x + 100f, dpad.y, 75f); 
			leftButton = new CircleButton(dpad.x - 100f, dpad.y, 75f); 
			downButton = new CircleButton(dpad.x, dpad.y + 100f, 75f);
			
			fireButton = new CircleButton(1150, 670, 130f);
			
			pauseButton.setText(game.readText("pause_control")+": "+
					game.readText("pause_control_button_large"));
		} else {
			// Tilt only replaces fireButton; dpad and the direction buttons keep whatever the
			// previous layout set.
			fireButton = new CircleButton(1150, 670, 100f);
			
			pauseButton.setText(game.readText("pause_control")+": "+
					game.readText("pause_control_tilt"));
		}
		
		this.layout = layout;
	}
	
	public int getLayout() {
		return layout;
	}
	
	/**
	 * Each press method calls this before setting its own flag.
	 */
	public void clearPresses() {
		upPressed = false;
		leftPressed = false;
		rightPressed = false;
		downPressed = false;
	}
	
	public boolean isActive() {
		return layout != LAYOUT_TILT;
	}
	
	public boolean isFireTouched(TouchEvent touch) {
		// fireButton is built in every layout, so this check works in tilt mode too.
		return fireButton.contains(touch.x, touch.y);
	}
	
	public boolean pressUp(TouchEvent touch) {
		// A miss returns false and leaves every flag as it was; a hit makes up the only pressed
		// direction.
		if (upButton.contains(touch.x, touch.y)) {
			clearPresses();
			upPressed = true;
			
			return true;
		}
		
		return false;
	}
	
	public boolean pressRight(TouchEvent touch) {
		if (rightButton.contains(touch.x, touch.y)) {
			clearPresses();
			rightPressed = true;
			
			return true;
		}
		
		return false;
	}
	
	public boolean pressDown(TouchEvent touch) {
		if (downButton.contains(touch.x, touch.y)) {
			clearPresses();
			downPressed = true;

			return true;
		}
		
		return false;
	}
	
	public boolean pressLeft(TouchEvent touch) {
		if (leftButton.contains(touch.x, touch.y)) {
			clearPresses();
			leftPressed = true;

			return true;
		}
		
		return false;
	}
	
	public boolean isUpPressed() {
		return upPressed;
	}

	public boolean isRightPressed() {
		return rightPressed;
	}
	
	public boolean isDownPressed() {
		return downPressed;
	}
	
	public boolean isLeftPressed() {
		return leftPressed;
	}
}
