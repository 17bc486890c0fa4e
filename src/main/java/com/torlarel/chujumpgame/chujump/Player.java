/*
 * Drives the flapping character of the jump mode: the constructor builds a sprite tree, makeFlap
 * queues an upward push and update turns that push and gravity into vertical motion each frame.
 * The Globals flag mGamePaused links them: the first tap clears it, onHitObstacle sets it again,
 * and while it is set after a first tap the sprite just falls. setRestart readies a new round by
 * clearing the tap and game-over flags and putting the sprite back at its start.
 */
package com.torlarel.chujumpgame.chujump;

import com.torlarel.chujumpgame.Globals;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Player {
	
	public Sprite baseSprite;
	private Sprite bodysprite;
	private AnimatedSprite eyes, mouth;
	 
	private boolean flap, onstartplay, firstTap;
	
	/**
	 * Speeds are in pixels per second, and update moves by GRAVITY minus addForce. Right after a
	 * flap the net is 1100 - 1780 = -680, which is upward; CONSUME_FORCE lowers addForce by 2200
	 * each second, so the motion turns downward after about 0.31 s.
	 */
	final int GRAVITY = 1100;
	final int ADD_FORCE = 1780;
	final int CONSUME_FORCE = 2200;
	private float addForce;
	private boolean gameOver;
	private Camera camera;
	
	private Globals mGlobals = Globals.getInst();

	public Player(Entity pEntity, Camera pCamera,
			BaseGameActivity pActivity, VertexBufferObjectManager pVbom) {
		addForce = 8;
		
		camera = pCamera;
		
		baseSprite = new Sprite(0f, 0f, Globals.getInst().mTexRegionList0.get(29),
				pActivity.getVertexBufferObjectManager());
		baseSprite.setSize(110, 95);
		baseSprite.setRotationCenter(baseSprite.getWidth() / 2,
				baseSprite.getHeight() / 2);
		baseSprite.setPosition(150,
				camera.getHeight() / 2 - baseSprite.getHeight() / 2);
		pEntity.attachChild(baseSprite);

		final Entity entity = new Entity();
		entity.setPosition(-5,-4);
		baseSprite.attachChild(entity);

		bodysprite = new Sprite(0f, 0f, Globals.getInst().mTexRegionList0.get(2),
				pActivity.getVertexBufferObjectManager());
		entity.attachChild(bodysprite);
	
		// Eyes and mouth each have two tiles: setRestart shows tile 0 and a hit shows tile 1.
		eyes = new AnimatedSprite(17, 20, new TiledTextureRegion(
				Globals.getInst().mTexRegionList0.get(0).getTexture(),
				Globals.getInst().mTexRegionList0.get(25),
				Globals.getInst().mTexRegionList0.get(26)), pVbom);
		entity.attachChild(eyes);
		
		mouth = new AnimatedSprite(47, 65, new TiledTextureRegion(
				Globals.getInst().mTexRegionList0.get(0).getTexture(),
				Globals.getInst().mTexRegionList0.get(27),
				Globals.getInst().mTexRegionList0.get(28)), pVbom);
		entity.attachChild(mouth);
		
	}
	
	public void setRestart() {
		onstartplay = false;
		gameOver = false;
		firstTap = false;
		if (baseSprite != null) {
			baseSprite.setPosition(150,
				camera.getHeight() / 2 - baseSprite.getHeight() / 2);
			baseSprite.setRotation(0);
			eyes.setCurrentTileIndex(0);
			mouth.setCurrentTileIndex(0);
		}
		// Tint follows dayTime: 0 is untinted, 1 bluish, 2 reddish, and any other value keeps the
		// previous colour.
		if (mGlobals.dayTime == 0) {
			bodysprite.setColor(1f, 1f, 1f, 1f);
			mouth.setColor(1f, 1f, 1f, 1f);
			eyes.setColor(1f, 1f, 1f, 1f);
			
		} else if (mGlobals.dayTime == 1) {
			bodysprite.setColor(0.7f, 0.7f, 1f, 1f);
			mouth.setColor(0.7f, 0.7f, 1f, 1f);
			eyes.setColor(0.7f, 0.7f, 1f, 1f);
				
		} else if (mGlobals.dayTime == 2) {
			bodysprite.setColor(1f, 0.8f, 0.8f, 1f);
			mouth.setColor(1f, 0.8f, 0.8f, 1f);
			eyes.setColor(1f, 0.8f, 0.8f, 1f);	
		}
		
	}

	public void makeFlap() {
		// Taps are ignored after a hit. The first accepted tap unpauses the game so update starts
		// applying forces; addForce consumes the flap flag later.
		if (gameOver == false) {
			if (firstTap == false) {
				firstTap = true;
				mGlobals.mGamePaused = false;
				onStartPlay();
			}
			mGlobals.mSoundFlap.play();
			flap = true;
			// Squash pulse: X scales from 1 to 1.2 and back over 0.2 s while Y keeps its current
			// scale.
			baseSprite.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(
						0.1f, 1f, 1.2f, baseSprite.getScaleY(), baseSprite
								.getScaleY()), new ScaleModifier(0.1f,
						1.2f, 1f, baseSprite.getScaleY(), baseSprite
								.getScaleY())));
		}
	}
	
	public void onStartPlay() {
		
	}

	private float addForce(float pSecondsElapsed) {
		if  (!mGlobals.mGamePaused) {
			// A flap only takes effect below y=20; nearer the top the flag stays set and fires
			// once the sprite drops past 20.
			if (flap && baseSprite.getY() > 20) {
				flap = false;
				addForce = ADD_FORCE;
			}
			// Decay stops once addForce reaches about -700, so the downward speed caps near 1100 +
			// 700 = 1800 px/s.
			if (addForce > -700)
				addForce -= CONSUME_FORCE * pSecondsElapsed;
		}
		return addForce;
	}

	public void update(float pSecondsElapsed) {
		if  (!mGlobals.mGamePaused) {
			// Motion stops once the top reaches 840 minus the height, which is 745 for a height of
			// 95.
			if (baseSprite.getY() < 840 - baseSprite.getHeight())
				baseSprite.setPosition(baseSprite.getX(),
						baseSprite.getY()
								+ (GRAVITY - addForce(pSecondsElapsed))
								* pSecondsElapsed);
		}
		// After a hit the game stays paused, so the sprite drops at plain GRAVITY down to the same
		// floor.
		if (mGlobals.mGamePaused && firstTap) {
			if (baseSprite.getY() < 840 - baseSprite.getHeight())
				baseSprite.setPosition(baseSprite.getX(),
						baseSprite.getY()
								+ (GRAVITY) * pSecondsElapsed);	
		}

		// Leaving x 0..300 or y -200..850 counts as a hit.
		if (baseSprite.getX() < 0 || baseSprite.getX() > 300
				|| baseSprite.getY() > 850 || baseSprite.getY() < -200) {
				onHitObstacle();	
		}
	}

	public void onHitObstacle() {
		mGlobals.mGamePaused = true;
		// Sounds play only on the first hit; repeated calls, such as each frame while out of
		// bounds, only set the hurt faces again.
		if (gameOver == false) {
			mGlobals.mSoundHit.play();
			Globals.getInst().mSoundCry.play();
		}
		eyes.setCurrentTileIndex(1);
		mouth.setCurrentTileIndex(1);
		gameOver = true;
	}

}
