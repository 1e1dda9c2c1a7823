/*
 * Draws a laser beam from a DirectedTrail model as one stretched strip whose length follows the
 * number of segments, turned to one of four directions, and animates it through a 32-frame sheet.
 */
package com.mimenia.mazegame.view.sprites;

import com.mimenia.mazegame.data.entity.DirectedTrail;
import com.mimenia.mazegame.data.entity.Segment;
import com.mimenia.mazegame.data.util.Rotation;
import com.mimenia.mazegame.framework.Graphics;

import java.util.ArrayList;

public class LaserView extends SpriteView {
	ArrayList<Segment> lasers = null;
	int laserCount = 0;
	
	int frameDuration = 31;
	int column = 0;
	int row = 0;
	int frameTimer = frameDuration;
	
	public LaserView(int kind){
		super(kind);
		lasers = new ArrayList<Segment>();
		laserCount = lasers.size();
	}
	
	@Override
	public void render(Graphics g, float elapsedTime) {
		lasers = ((DirectedTrail)model).getSegments();
		laserCount = lasers.size();
		
		float worldX = model.getX();
		float worldY = model.getY();
		
		// Each sheet cell is 192 by 64, so the column step is 192 pixels and the row step 64.
		int px = column*192;
		int py = row*64;
		
		if(model.getDirection() == Rotation.DEG_90){
			screenX = (int)((worldX * tileSize - halfSize) + ((DirectedTrail)model).getCellX() * tileSize) + offsetX;
			screenY = (int)((worldY * tileSize - halfSize) + ((DirectedTrail)model).getCellY() * tileSize) + offsetY;
			// The strip is twice halfSize long per segment: 3 segments with halfSize 32 give a
			// strip 192 by 64.
			g.drawImage(loadImage("laser"), screenX, screenY, halfSize * 2 * laserCount, halfSize * 2, px, py, 192, 64);
			
		} else if(model.getDirection() == Rotation.DEG_180){
			// Each rotated case shifts the pivot by halfSize on one or both axes and rotates the
			// same unrotated strip about that corner.
			screenX = (int)((worldX * tileSize + halfSize) + ((DirectedTrail)model).getCellX() * tileSize) + offsetX;
			screenY = (int)((worldY * tileSize - halfSize) + ((DirectedTrail)model).getCellY() * tileSize) + offsetY;
			g.save();
			g.rotate(90, screenX, screenY);
			g.drawImage(loadImage("laser"), screenX, screenY, halfSize * 2 * laserCount, halfSize * 2, px, py, 192, 64);
			g.restore();
			
		} else if(model.getDirection() == Rotation.DEG_270){
			screenX = (int)((worldX * tileSize + halfSize) + ((DirectedTrail)model).getCellX() * tileSize) + offsetX;
			screenY = (int)((worldY * tileSize + halfSize) + ((DirectedTrail)model).getCellY() * tileSize) + offsetY;
			g.save();
			// Turning 180 degrees about the bottom-right corner makes the strip cover the cell's
			// band and run leftward from it.
			g.rotate(180, screenX, screenY);
			g.drawImage(loadImage("laser"), screenX, screenY, halfSize * 2 * laserCount, halfSize * 2, px, py, 192, 64);
			g.restore();
			
		} else if(model.getDirection() == Rotation.DEG_0){
			screenX = (int)((worldX * tileSize - halfSize) + ((DirectedTrail)model).getCellX() * tileSize) + offsetX;
			screenY = (int)((worldY * tileSize + halfSize) + ((DirectedTrail)model).getCellY() * tileSize) + offsetY;
			g.save();
			g.rotate(270, screenX, screenY);
			g.drawImage(loadImage("laser"), screenX, screenY, halfSize * 2 * laserCount, halfSize * 2, px, py, 192, 64);
			g.restore();
		}
		
		// The animation advances even when the direction matches none of the four cases and
		// nothing is drawn.
		frameTimer -= elapsedTime;
		if(frameTimer <= 0){
			frameTimer = frameDuration;
			column++;
			if(column > 3){
				column = 0;
				row++;
				if(row > 7){
					row = 0; column = 0;
				}
			} 		
		}
	}
}
