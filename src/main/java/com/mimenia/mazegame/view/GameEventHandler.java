/*
 * Turns level events into sound effects, achievement updates and score changes on the owning
 * GameScreen. Each sound plays only while the screen's settings have sound enabled, but
 * achievement calls run whatever that setting is. The handler shares state with the screen: it
 * reads its settings, sets its biteSoundPlayed flag and adds kill points to its enemyBonus.
 */
package com.mimenia.mazegame.view;

import com.mimenia.mazegame.data.GameEvents;
import com.mimenia.mazegame.data.util.TileKind;
import com.mimenia.mazegame.framework.Game;

//This implementation directly invokes audio methods.
class GameEventHandler implements GameEvents {
	final GameScreen screen;
	private final Game game;

	GameEventHandler(GameScreen screen, Game game) {
		this.screen = screen;
		this.game = game;
	}
	
	@Override
	public void onPickup() {
		if (screen.settings.getSoundEnabled()) {
			game.loadSound("pickup").play(0.65f);
		}
	}

	@Override
	public void onBite() {
		// The flag lives on the screen and is only ever set here, so the bite sound plays at most
		// once for that screen instance.
		if (!screen.biteSoundPlayed && screen.settings.getSoundEnabled()) {
			game.loadSound("bite").play(0.85f);
			screen.biteSoundPlayed = true;
		}
	}

	@Override
	public void onPlayerExplosion() {
		if (screen.settings.getSoundEnabled()) {
			game.loadSound("player_explosion").play(1f);
		}
	}

	@Override
	public void onEnemyExplosion() {
		if (screen.settings.getSoundEnabled()) {
			game.loadSound("enemy_explosion").play(1f);
		}
	}

	@Override
	public void onSpark() {
		if (screen.settings.getSoundEnabled()) {
			game.loadSound("spark").play(1f);
		}
	}

	@Override
	public void onBombExplosion() {
		if (screen.settings.getSoundEnabled()) {
			game.loadSound("explosion").play(0.7f);
		}
		/* Just detonated a bomb */
		game.incrementAchievement("achi_bomb");
	}

	@Override
	public void onLaser() {
		if (screen.settings.getSoundEnabled()) {
			game.loadSound("laser").play(0.55f);
		}
	}

	@Override
	public void onWallExplosion() {
		if (screen.settings.getSoundEnabled()) {
			game.loadSound("wall_explosion").play(0.85f);
		}
		/* Just detonated a wall */
		game.incrementAchievement("achi_wall");
	}

	@Override
	public void onEnemyKilled(int points, int kind) {
		// enemyBonus is added to the speed bonus when the level is won, giving the final score.
		screen.enemyBonus = screen.enemyBonus+points;
		
		// Each kill first counts toward the achievement for its kind, then always toward the rambo
		// achievement; kinds other than these three only count toward the rambo one.
		if (kind == TileKind.TURRET) {
			/* killed the purple */
			game.incrementAchievement("achi_purple_killed");
		}
		else if (kind == TileKind.AGGRESSIVE_ENEMY) {
			/* Fought the yellow one to the death */
			game.incrementAchievement("achi_yellow_killed");
		}
		else if (kind == TileKind.NORMAL_ENEMY) {
			/* annihilated a green enemy */
			game.incrementAchievement("achi_green_killed");
		}
		
		//RAMBO AHOY
		game.incrementAchievement("achi_rambo");
	}

	@Override
	public void onDoubleKill() {
		/* Hey that was quite impressive  */
		game.unlockAchievement("achi_doublekill");
	}

	/**
	 * A triple kill also unlocks the double-kill achievement, and a monster kill unlocks both
	 * lower ones, so each higher tier implies the lower tiers.
	 */
	@Override
	public void onTripleKill() {
		/* Did you just kill an army?? */
		game.unlockAchievement("achi_triplekill");
		game.unlockAchievement("achi_doublekill");
	}

	@Override
	public void onMonsterKill() {
		/* No way that just happened! */
		game.unlockAchievement("achi_monsterkill");
		game.unlockAchievement("achi_triplekill");
		game.unlockAchievement("achi_doublekill");
	}
}
