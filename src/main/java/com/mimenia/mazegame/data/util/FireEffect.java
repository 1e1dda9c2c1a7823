package com.mimenia.mazegame.data.util;

import android.graphics.Color;

import com.mimenia.mazegame.framework.Graphics;

import java.util.ArrayList;
import java.util.Random;

/**
 * Creates floating particles to serve as some sort of cool background effect
 *
 */
public class FireEffect {
	
	/**
	 * Same time unit as deltaTime. Because the countdown is an int, subtracting a float truncates:
	 * 100 - 16.7 leaves 83.
	 */
	int spawnInterval = 0;
	int spawnCountdown = 0;
	ArrayList<Position> particles;
	Random random;
	float speed;
	int color = 0;
	
	public FireEffect(int spawnInterval, float speed){
		this.spawnInterval = spawnInterval;
		spawnCountdown = this.spawnInterval;
		particles = new ArrayList<Position>();
		random = new Random();
		this.speed = speed;
		color = Color.rgb(255,102,0);
	}
	
	/**
	 * Renders all particles
	 * @param g
	 */
	public void render(Graphics g){
		for(int i = 0; i < particles.size(); i++){
			Position particle = particles.get(i);
			g.drawFilledCircle(particle.getX(), particle.getY(), 2, color);
		}
	}

	/**
	 * Moves existing particles up, as well as horizontally.
	 * Spawns new particles every spawnInterval milliseconds
	 * Removes particles when they reach top of screen (y < 0)
	 * @param deltaTime
	 */
	public void update(float deltaTime){
		for(int i = 0; i < particles.size(); i++){
			Position particle = particles.get(i);
			if(particle.getY() < 0){
				particles.remove(i--);
				continue;
			}
			// Speed is per 1000 time units: speed 60 with deltaTime 16 moves a particle 0.96 up.
			particle.setY(particle.getY() - ((speed/1000f)*deltaTime));
			// Integer division by 1000 makes the sine input change only once per 1000
			// milliseconds.
			particle.setX(particle.getX() + (float)Math.sin(System.currentTimeMillis()/1000) * (random.nextInt(2) + 1));
		}
		
		spawnCountdown -= deltaTime;
		if(spawnCountdown <= 0){
			spawnCountdown = spawnInterval;
			// New particles start at a random x from 0 to 1279 at y 568.
			int x = random.nextInt(1280);
			particles.add(new Position(x, 568f));
		}
	}
}
