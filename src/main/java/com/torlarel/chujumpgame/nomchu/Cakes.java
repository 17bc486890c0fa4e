/*
 * Throws cakes and bombs from one side toward a player and reports each catch, eaten bomb or miss
 * through hooks that a subclass overrides. A pool of ten cakeBase sprites waits off screen at
 * y=1500. update raises gameSpeed, schedules bomb-only phases, lets at most one sprite launch per
 * frame and moves each one along an arc. When a sprite drops below y=650, checkCollision asks the
 * player whether its mouth is open and picks the hook.
 */
package com.torlarel.chujumpgame.nomchu;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.Utils;

import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseBounceOut;

public class Cakes {
	final int CAKE_COUNT = 10;
	final float START_SPEED = 1.0f;
	final float MAX_SPEED = 2.3f;
	float gameSpeed = START_SPEED;
	
	private Player player;
	private Globals globals = Globals.getInst();
	private Utils utils = Utils.getInst();
	
	private cakeBase[] spriteCakes0 = new cakeBase[CAKE_COUNT];
	private Sprite	spriteMissedCake;
	private int cakeCounter;
	private boolean collision, showTextMissedCake;
	private int cakeTextureIds[]= {24,25,26,27,28}; 
	/**
	 * With 1, sprites start at x=-200 and fly right; with -1, they start at x=690 and fly left.
	 * The sign also mirrors the arc and the spin.
	 */
	private int direction;
	
	public Cakes(Scene scene, Player player, int direction, 
			BaseGameActivity pActivity, VertexBufferObjectManager pVbom) {
		super();
		this.player = player;
		this.direction = direction;
		for (int i = 0; i < spriteCakes0.length; i++) {
			spriteCakes0[i] = new cakeBase(scene, pVbom);
		}
		if (direction == 1) {
			spriteMissedCake = new Sprite(350, 515,
					globals.mTexRegionList1.get(77), pVbom);
		} 
		if (direction == -1) {
			spriteMissedCake = new Sprite(60, 515,
					globals.mTexRegionList1.get(77), pVbom);
		}
		scene.attachChild(spriteMissedCake);
		reset();
	}
	
	public void reset() {
		gameSpeed = START_SPEED;
		showTextMissedCake = false;
		cakeCounter = 0;
		for (int i = 0; i < CAKE_COUNT; i++) {
			spriteCakes0[i].sprite.setPosition(0, 1500);
			spriteCakes0[i].lounchTimer = 0;
			// Staggers first launches two seconds apart plus up to 5 s of jitter: cake 0 leaves
			// within 5 s, cake 9 between 18 and 23 s.
			spriteCakes0[i].louncTime = i * 2 + utils.randomInRange(0f, 5f);
			spriteCakes0[i].readyToLaunch = false;
			spriteCakes0[i].active = false;
			spriteCakes0[i].angle = 0;
		}
		spriteMissedCake.setPosition(spriteMissedCake.getX(), 1500);
		spriteMissedCake.clearEntityModifiers();
	}

	float bombAttackTimer;
	float bombAttackTime = 10;
	float bombAttack;
	boolean launch0 = false;
	public void update(float pSecondsElapsed) {
		
		if (gameSpeed < MAX_SPEED) {
			// From 1.0 at 0.015 per second, the cap of 2.3 is reached after about 87 s.
			gameSpeed += (0.015f) * pSecondsElapsed;	
		}

		// start a bomb-only phase of 3 seconds at random intervals
		bombAttackTimer += pSecondsElapsed;
		// The first phase starts after 10 s and later ones come 10-20 s apart; during its 3 s
		// every launch is a bomb, tile 1.
		if (bombAttackTimer > bombAttackTime) {
			bombAttackTimer = 0;
			bombAttackTime = utils.randomInRange(10f, 20f);
			bombAttack = 3;
		}
		
		if (bombAttack > 0) {
			bombAttack -= pSecondsElapsed;
		}
		
		for (int i = 0; i < CAKE_COUNT; i++) {
			// Launching is blocked while any sprite's angle is above 2 (below -2 for direction
			// -1). A fresh launch starts at 2.6, so at most one sprite leaves per frame and throws
			// are spaced about 0.6 / gameSpeed seconds apart.
			launch0 = true;
			for (int j = 0; j < CAKE_COUNT; j++) {
				if (direction == 1 && spriteCakes0[j].angle > 2) launch0 = false;
				if (direction == -1 && spriteCakes0[j].angle < -2) launch0 = false;
			}
			
			if (launch0) spriteCakes0[i].spawn(pSecondsElapsed);
			spriteCakes0[i].update(pSecondsElapsed);
		}

		// Set by a missed cake; it lifts the marker from 1500 to 550, then bounces it to 515 over
		// one second.
		if (showTextMissedCake) {
			showTextMissedCake = false;
			spriteMissedCake.setPosition(spriteMissedCake.getX(), 550);
			spriteMissedCake.registerEntityModifier(new SequenceEntityModifier(
					new MoveYModifier(1, 550, 515,
					EaseBounceOut.getInstance())));
		}
	}
	
	private class cakeBase {
		AnimatedSprite sprite;
		boolean active;
		float louncTime;
		float lounchTimer;
		boolean readyToLaunch;
		float angle;
		float rotSpeed;
		
		public cakeBase(Scene scene, VertexBufferObjectManager vbom) {
			sprite = new AnimatedSprite(-200, 400, 80, 80,
					new TiledTextureRegion(
					globals.mTexRegionList1.get(0).getTexture(),	
							globals.mTexRegionList1.get(67),
							globals.mTexRegionList1.get(59),
							globals.mTexRegionList1.get(68),
							globals.mTexRegionList1.get(69),
							globals.mTexRegionList1.get(70)
					), vbom);
			if (direction == 1) sprite.setPosition(-200, 1500);
			if (direction == -1) sprite.setPosition(690, 1500);
			sprite.setCurrentTileIndex(utils.randomInt(0, 4));
			scene.attachChild(sprite);
			utils.log("MAKE CAKE DIR "+direction);
		}
		
		public void update(float pSecondsElapsed) {
			if (!globals.gameOver) {
				lounchTimer += pSecondsElapsed;
				if (lounchTimer > louncTime) {
					readyToLaunch = true;
				}
			}
			move(pSecondsElapsed);
			sprite.setRotation(sprite.getRotation() + rotSpeed * pSecondsElapsed * -direction);
			checkCollision();
		}
		
		public void spawn(float pSecondsElapsed) {
			// Only a parked sprite (y above 1200) can launch. move stops any sprite at y 1250, so
			// a cake that fell off screen becomes parked.
			if (sprite.getY() > 1200 && readyToLaunch && !globals.gameOver) {
				active =true;
				if (bombAttack > 0) {
					sprite.setCurrentTileIndex(1);
				} else {
					sprite.setCurrentTileIndex(utils.randomInt(0, 4));
				}
				if (direction == 1 ) {
					sprite.setPosition(-200, utils.randomInRange(300f, 400f));
					angle = 2.6f;
				}
				if (direction == -1 ) {
					sprite.setPosition(690, utils.randomInRange(300f, 400f));
					angle = -2.6f;
				}
				sprite.setRotation(0);
				rotSpeed = utils.randomInRange(100f, 200f);
				utils.log("LAUNCH!!! direction "+direction);
				
				if (sprite.getCurrentTileIndex() == 1) {
					globals.soundThrowBomb.play();
					globals.soundThrowBomb.setRate(utils.randomInRange(0.8f, 1.2f));
				}
				if (sprite.getCurrentTileIndex() != 1) {
					globals.soundThrowCake.play();
					globals.soundThrowCake.setRate(utils.randomInRange(0.8f, 1.2f));
				}
			}
		}

		private void move(float pSecondsElapsed) {
			if (sprite.getY() < 1250) {
				// Steps are per frame, not per second. For direction 1 at angle 2.6 and speed 1, x
				// gains 5.2*sin(2.6) ≈ 2.7 and y gains 8*cos(2.6) ≈ -6.9, so the cake rises; once
				// angle is below about 1.57 it falls.
				angle -= direction * pSecondsElapsed * gameSpeed;
				sprite.setPosition(sprite.getX() + (float) Math.sin(angle) * 5.2f * gameSpeed, 
						sprite.getY() + (float) Math.cos(angle) * 8 * gameSpeed);
			}
		}
		
		private void checkCollision() {
			// active makes this run once per throw. Eaten sprites park at (0,1500) at once, while
			// missed ones get angle 2.1 (mirrored for -1) and keep falling until they park.
			if (active && sprite.getY() > 650) {
				active = false;
				utils.log("sprite.getCurrentTileIndex "+sprite.getCurrentTileIndex());
				if (player.isMouthOpen() && sprite.getCurrentTileIndex() == 1) {
					onEatBomb();
					sprite.setPosition(0, 1500);
				}
				if (player.isMouthOpen() && sprite.getCurrentTileIndex() != 1) {
					onEatCake();
					sprite.setPosition(0, 1500);
				}
				if (!player.isMouthOpen() && sprite.getCurrentTileIndex() != 1) {
					if (!globals.gameOver) {
						onCakeMissed();
						showTextMissedCake = true;
					}
					angle = direction * 2.1f;
				}
				if (!player.isMouthOpen() && sprite.getCurrentTileIndex() == 1) {
					angle = direction * 2.1f;
				}
				// Whatever the outcome, this sprite waits another 3-5 s before it can launch
				// again.
				louncTime = utils.randomInRange(3f, 5f);
				readyToLaunch = false;
				lounchTimer = 0;
			}
		}	
	}
	
	/**
	 * Empty hooks called from checkCollision; NomChuScene overrides them to score or end the
	 * round.
	 */
	public void onEatBomb() {}
	public void onEatCake() {}
	public void onCakeMissed() {}
}
