/*
 * Draws a ground strip from two copies of one texture that scroll left and leapfrog each other to
 * look endless, and detects when the player touches it. ChuJumpScene calls update every frame,
 * switches scrolling with setScroll and calls setRestart for each round, which also tints the
 * strip by Globals.dayTime. The first contact latches hitGround, tells the player and calls the
 * overridable onHitObstacle; the second constructor takes no player, so that ground only scrolls.
 */
package com.torlarel.chujumpgame.chujump;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.MainActivity;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class Ground {

	private Camera camera;
	private float speedModifier;
	private Sprite sprite0;
	private Sprite sprite1;
	private boolean scroll;
	private boolean hitGround;
	private Player chu;
	private Globals mGlobals = Globals.getInst();

	public Ground(Player pChu, Entity pEntity, Camera pCamera,
			BaseGameActivity pActivity) {

		chu = pChu;
		camera = pCamera;
		sprite0 = new Sprite(0, 840, Globals.getInst().mTexRegionList0.get(3),
				pActivity.getVertexBufferObjectManager());
		// The extra pixel of width, together with the one-pixel overlap used when wrapping, hides
		// a seam between the two tiles.
		sprite0.setSize(sprite0.getWidth() + 1, sprite0.getHeight());
		pEntity.attachChild(sprite0);

		sprite1 = new Sprite(camera.getWidth(), 840, Globals.getInst().mTexRegionList0
				.get(3), pActivity.getVertexBufferObjectManager());
		sprite1.setSize(sprite0.getWidth() + 1, sprite0.getHeight());

		pEntity.attachChild(sprite1);
		speedModifier = 1.0f;
	}
	
	/**
	 * Leaves chu null, so update skips collision, and leaves speedModifier at 0 until
	 * setSpeedModifier is called, so scrolling moves the tiles by nothing.
	 */
	public Ground(Entity pEntity, Camera pCamera,
			BaseGameActivity pActivity) {
		
		camera = pCamera;
		sprite0 = new Sprite(0, 840, Globals.getInst().mTexRegionList0.get(3),
				pActivity.getVertexBufferObjectManager());
		pEntity.attachChild(sprite0);

		sprite1 = new Sprite(camera.getWidth(), 840, Globals.getInst().mTexRegionList0
				.get(3), pActivity.getVertexBufferObjectManager());
		pEntity.attachChild(sprite1);
	}

	public void setScroll(boolean pScroll) {
		scroll = pScroll;
	}

	public void setSpeedModifier(float pSpeedModifier) {
		speedModifier = pSpeedModifier;
	}

	public void update(float pSecondsElapsed) {

		if (scroll) {

			// Movement per frame is GAME_SPEED times elapsed seconds times speedModifier, so it
			// does not depend on frame rate.
			sprite0.setPosition(sprite0.getX() - MainActivity.GAME_SPEED * pSecondsElapsed
					* speedModifier, sprite0.getY());
			sprite1.setPosition(sprite1.getX() - MainActivity.GAME_SPEED * pSecondsElapsed
					* speedModifier, sprite1.getY());

			// A tile fully past the left edge jumps to just behind the other, overlapping it by
			// one pixel; with 101-wide tiles, a tile at -102 moves to the other tile's x plus 100.
			if (sprite0.getX() < -sprite0.getWidth()) {
				sprite0.setPosition(sprite1.getX() + sprite1.getWidth() - 1,
						sprite0.getY());
			}
			if (sprite1.getX() < -sprite1.getWidth()) {
				sprite1.setPosition(sprite0.getX() + sprite0.getWidth() - 1,
						sprite1.getY());
			}
		}

		if (chu != null) {
			
			// hitGround latches so the hit reaction runs once per round; only setRestart clears
			// it.
			if (!hitGround) {

				if (sprite0.collidesWith(chu.baseSprite) 
						|| sprite1.collidesWith(chu.baseSprite)) {
					
					chu.onHitObstacle();
					onHitObstacle();
					hitGround = true;
				}

			}
		}

	}

	public void onHitObstacle() {
	}

	public void hide() {
		sprite0.setVisible(false);
		sprite1.setVisible(false);
	}

	public void setRestart() {
		sprite0.setVisible(true);
		sprite1.setVisible(true);
		hitGround = false;

		// dayTime 0 leaves the tiles untinted, 1 tints them blue and 2 warm; any other value keeps
		// the previous tint.
		if (mGlobals.dayTime == 0) {
			sprite0.setColor(1f, 1f, 1f, 1f);
			sprite1.setColor(1f, 1f, 1f, 1f);
		} else if (mGlobals.dayTime == 1) {
			sprite0.setColor(0.5f, 0.5f, 1f, 1);
			sprite1.setColor(0.5f, 0.5f, 1f, 1f);
		} else if (mGlobals.dayTime == 2) {
			sprite0.setColor(1f, 0.8f, 0.6f, 1f);
			sprite1.setColor(1f, 0.8f, 0.6f, 1f);
		}
	}

}// class
