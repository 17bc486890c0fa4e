/*
 * Builds and runs one round of the jump game as an AndEngine scene: a background layer with three
 * backdrops and the pipes, a foreground layer given to the player and holding the score, and then
 * the ground, tap hint and flash sprite drawn above both. A per-frame update handler advances the
 * pipes, ground and player and redraws the score from Globals.mLevelPoints, while a touch listener
 * makes the player flap. Overridden callbacks wire the parts together: a pipe hit fades the
 * splash, each point pulses the score, the player's onStartPlay fades the hint, and a ground hit
 * calls onShowGameOver. setRestart resets every part for a new round and leaves it paused.
 */
package com.torlarel.chujumpgame.chujump;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.Utils;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class ChuJumpScene extends Scene {

	/**
	 * Number of backdrop sprites; setRestart indexes background with Globals.dayTime, so dayTime
	 * must stay below this.
	 */
	final int BG_COUNT = 3;
	private Camera camera;
	private BaseGameActivity activity;
	private VertexBufferObjectManager vbom;

	private Player player;
	private Pipes pipes;
	private Ground ground;
	private Text textPoints;
	private Sprite tapInfo;
	private Sprite splash;
	private Entity mBackgroundLayer;
	private Entity mForeGroundLayer;
	private Sprite[] background = new Sprite[BG_COUNT];
	private LoopEntityModifier loopEntityModifier;
	private Globals globals = Globals.getInst();

	public ChuJumpScene(BaseGameActivity pActivity, Camera pCamera,
			VertexBufferObjectManager pVbom) {

		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;

		// Attached first, so everything in it draws beneath the foreground layer and beneath the
		// sprites added to the scene later.
		mBackgroundLayer = new Entity();
		attachChild(mBackgroundLayer);

		mForeGroundLayer = new Entity();
		attachChild(mForeGroundLayer);

		background[0] = Utils.getInst().makeDitheredSprite(0, 0,
				globals.mTexRegionList0.get(0), pVbom);
		background[1] = Utils.getInst().makeDitheredSprite(0, 0,
				globals.mTexRegionList0.get(5), pVbom);
		background[2] = Utils.getInst().makeDitheredSprite(0, 0,
				globals.mTexRegionList1.get(9), pVbom);

		// Every backdrop is stretched to the camera and starts hidden; setRestart makes exactly
		// one of them visible.
		for (int i = 0; i < BG_COUNT; i++) {
			background[i].setSize(camera.getWidth(), camera.getHeight());
			mBackgroundLayer.attachChild(background[i]);
			background[i].setVisible(false);
		}

		// The overridden callbacks read tapInfo, textPoints and splash when they run, not when
		// they are built, so they rely on being called only after this constructor has assigned
		// those fields.
		player = new Player(mForeGroundLayer, camera, activity,
				activity.getVertexBufferObjectManager()) {
			@Override
			public void onStartPlay() {
				tapInfo.registerEntityModifier(new AlphaModifier(0.2f, 1.0f,
						0.0f));
			}
		};
		// Pipes and power-ups go on the background layer after the backdrops, so they draw over
		// the sky but under the foreground layer.
		pipes = new Pipes(activity, player, mBackgroundLayer,
				activity.getVertexBufferObjectManager()) {

			@Override
			public void onEarnPoint() {
				textPoints.registerEntityModifier(new SequenceEntityModifier(
						new ScaleModifier(.2f, 2, 4), new ScaleModifier(.2f, 3,
								2)));
			}

			@Override
			public void onHitObstacle() {
				splash.registerEntityModifier(new AlphaModifier(.4f, 1, 0));
			}
		};
		// The ground attaches to the scene itself after both layers, so it draws over them; its
		// hit hook ends the round through onShowGameOver.
		ground = new Ground(player, this, camera, activity) {
			@Override
			public void onHitObstacle() {
				onShowGameOver();
			}
		};

		// The ten-character initial string sets how many characters this Text can later show
		// through setText.
		textPoints = new Text(180, 50, globals.mStrokeFont, "1234567890",
				activity.getVertexBufferObjectManager());
		textPoints.setScale(2);
		mForeGroundLayer.attachChild(textPoints);

		tapInfo = new Sprite(300.0f, 450.0f, Globals.getInst().mTexRegionList0
						.get(31), activity.getVertexBufferObjectManager()) {

			// Scaling RGB by the same value as alpha makes any alpha fade, including the
			// AlphaModifier ones, darken the sprite toward black as well as make it transparent.
			@Override
			public void setAlpha(float pAlpha) {
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			};
		};

		tapInfo.setAlpha(1.0f);
		attachChild(tapInfo);

		splash = new Sprite(-25, -25, Globals.getInst().mTexRegionList0.get(32),
				vbom) {
			@Override
			public void setAlpha(float pAlpha) {
				super.setAlpha(pAlpha);
				super.setColor(pAlpha, pAlpha, pAlpha);
			};
		};
		// The -25 offset plus 50 extra pixels of size makes the flash overhang every camera edge
		// by 25 pixels.
		splash.setSize(camera.getWidth() + 50, camera.getHeight() + 50);
		splash.setAlpha(0.0f);
		attachChild(splash);

		setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene,
					TouchEvent pSceneTouchEvent) {
				// Coordinates are stored for every action, but only ACTION_DOWN flaps and counts
				// toward adTimer; returning true consumes the event.
				globals.mTouchX = pSceneTouchEvent.getX();
				globals.mTouchY = pSceneTouchEvent.getY();

				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					player.makeFlap();

					globals.adTimer += 1;

					break;
				default:
					break;
				}
				return true;
			}
		});

		createUpdateHandler(this);
	}

	/**
	 * Empty hook reached when the ground is hit; an override supplies the game-over behaviour.
	 */
	public void onShowGameOver() {
	};

	public void setRestart() {
		globals.mSoundMusic.setVolume(1.0f);

		// dayTime is chosen before the parts are reset because Pipes and Ground tint themselves
		// from it in their own setRestart, and it also picks the visible backdrop.
		globals.dayTime = Utils.getInst().randomInt(0, 2);

		pipes.setRestart();
		player.setRestart();
		ground.setRestart();
		ground.setSpeedModifier(1.0f);

		splash.setAlpha(0.0f);
		// Leaves the round paused: pipes stop and the ground stops scrolling until mGamePaused is
		// cleared.
		globals.mGamePaused = true;

		tapInfo.setAlpha(1.0f);

		for (int i = 0; i < BG_COUNT; i++) {
			background[i].setVisible(false);
		}

		background[globals.dayTime].setVisible(true);

	}

	// ===========================================================
	// update
	// ===========================================================

	private void createUpdateHandler(Scene sceneIn) {

		sceneIn.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {

				pipes.update(pSecondsElapsed);
				ground.update(pSecondsElapsed);
				// Scroll is set after ground.update, so a change of mGamePaused reaches the ground
				// one frame later.
				ground.setScroll(!globals.mGamePaused);
				player.update(pSecondsElapsed);

				// Recentred each frame because the width changes with the digit count; for a
				// 600-wide camera and a 100-wide text, x = 300 - 50 - 30 = 220.
				textPoints.setPosition(
						camera.getWidth() * 0.5f - textPoints.getWidth() * 0.5f
								- 30, 40);
				textPoints.setText("" + globals.mLevelPoints);
			}

			@Override
			public void reset() {
			}

		});

	}// updateHandler

}// class
