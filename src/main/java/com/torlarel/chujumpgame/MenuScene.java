/*
 * Builds the main menu scene from a stretched background, a title that bobs vertically, a hidden
 * Ground advanced every frame, and a set of Buttons. Each Button's press is forwarded to an empty
 * on...Button method that a subclass overrides. The constructor only stores the activity, camera,
 * vertex buffer manager and GameHelper, so create() must run before getScene() returns anything
 * but null and before onResetScene() touches ground. The sound toggle and the info button share
 * cheetActivateCounter, and the toggle writes mGlobals.mSound, which Preferences persists.
 */
package com.torlarel.chujumpgame;

import com.google.example.games.basegameutils.GameHelper;
import com.torlarel.chujumpgame.chujump.Ground;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class MenuScene {
	// =============================================
	// FIELDS
	// =============================================
	private Globals mGlobals = Globals.getInst();
	private Sprite spriteNotification;
	private Camera camera;
	private Scene scene;
	private BaseGameActivity activity;
	private Button buttonClose;
	private VertexBufferObjectManager vbom;
	private GameHelper gameHelper;
	/**
	 * Counts how many times the sound toggle has been switched on since the last onResetScene();
	 * only the info button reads it.
	 */
	private int cheetActivateCounter;

	private Ground ground;

	private LoopEntityModifier loopScaleMod;
	private LoopEntityModifier loopScaleMod2;
	private AnimatedSprite eyes;
	private long eyeTimer = System.currentTimeMillis();
	private int eyeCloseTime;
	
	// =============================================
	// CONSTRUCTOR
	// =============================================
	
	public MenuScene(BaseGameActivity pActivity, Camera pCamera,
			VertexBufferObjectManager pVbom, GameHelper pGameHelper) {
		// Share just a few variables
		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;
		gameHelper = pGameHelper;
		
	}

	// =============================================
	// METHODS
	// =============================================
	
	public Scene create() {
		// Create the menu scene itself
		scene = new Scene();
		
		// Add background
		Sprite background = new Sprite(0,0, Globals.getInst().mTexRegionList0.get(0), vbom);
		// Sized to the camera so it fills the view whatever the texture region's own size is.
		background.setSize(camera.getWidth(), camera.getHeight());
		scene.attachChild(background);

		// Title floats up and down
		Entity entityTitle = new Entity();
		// Each MoveModifier runs y between 0 and -20 over one second with x held at 0, so the
		// title rises 20 units and comes back on a two-second loop.
		entityTitle.registerEntityModifier(
				new LoopEntityModifier(
						new SequenceEntityModifier(
								new MoveModifier(1.0f, 0, 0, 0, -20),
								new MoveModifier(1.0f, 0, 0, -20, 0)
								)));
		scene.attachChild(entityTitle);
		
		Sprite title;
		title = new Sprite(55, 159, Globals.getInst().mTexRegionList0.get(13), vbom);
		// Attached to the moving entity rather than to the scene, so the bobbing offset is added
		// to its own position (55, 159).
		entityTitle.attachChild(title);
		ground = new Ground(scene, camera, activity);
		// Kept hidden in the menu but still advanced every frame by the handler registered in
		// createUpdateHandler.
		ground.hide();
		
		
		// The Buttons are not kept in fields; each is handed the scene and forwards its release to
		// an overridable method.
		new Button(scene, 16, 900, 80, 80, 6, 0, activity) {
			@Override
			public void onButtonUp() {
				onInfoButton();
				
				// Turning the sound on five times unlocks the score multiplier cheat
				if (cheetActivateCounter == 5){
					mGlobals.mMultiplierCheeting = 200;
					mGlobals.mSoundPowerUp.play();
				} else {
					mGlobals.mMultiplierCheeting = 0;
				}
			}
		};
		Utils.getInst().log("mSound: " + mGlobals.mSound);
		// Toggle form: its last argument is whether mSound is 1, and it calls onButtonOn or
		// onButtonOff instead of onButtonUp.
		new Button(scene, 500, 900, 80, 80, 11, 12, 0, activity, mGlobals.mSound == 1) {
			@Override
			public void onButtonOn() {
				// Volume 1 with the music playing, or volume 0 with it paused; mSound is kept in
				// step so Preferences.save() stores the choice.
				activity.getEngine().getMusicManager().setMasterVolume(1);
				mGlobals.mSoundMusic.play();
				mGlobals.mSound = 1;
				cheetActivateCounter++;
			}
			@Override
			public void onButtonOff() {
				activity.getEngine().getMusicManager().setMasterVolume(0);
				mGlobals.mSoundMusic.pause();
				mGlobals.mSound = 0;
			}
		};
		
		new Button(scene, 85, 530, 0, 0, 1, 0, activity) {
			@Override
			public void onButtonUp() {
				onPlayChuJumpButton();
			}
		};
		
		new Button(scene, 240, 530, 0, 0, 78, 1, activity) {
			@Override
			public void onButtonUp() {
				onPlayTowerButton();
			}
		};
		
		new Button(scene, 400, 530, 0, 0, 66, 1, activity) {
			@Override
			public void onButtonUp() {
				onPlayNomChuButton();
			}
		};	
		
		new Button(scene, 229, 850, 0, 0, 9, 0, activity) {
			@Override
			public void onButtonUp() {
				onRewardtButton();
			}
		};

		new Button(scene, 110, 900, 80, 80, 7, 0, activity) {
			@Override
			public void onButtonUp() {
				onLeaderboardButton();
			}
		};

		new Button(scene, 400, 900, 80, 80, 8, 0, activity) {
			@Override
			public void onButtonUp() {
				onShareButton();
			}
		};

	    // The touch listener set next casts the activity, which throws ClassCastException unless
	    // it implements IOnSceneTouchListener.
	    createUpdateHandler(scene);
		// Finally, set the onSceneTouchListener of the scene to be the activity
		scene.setOnSceneTouchListener((IOnSceneTouchListener) activity);

		return scene;
	}

	// ---------------------------------------------
	// BTN METHODS - MEANT TO BE OVERRIDDEN
	// ---------------------------------------------
	
	public void onPlayChuJumpButton() {}
	public void onPlayTowerButton() {}
	public void onPlayNomChuButton() {}
	public void onRewardtButton() {}
	
	public void onInfoButton() {}

	public void onShareButton() {
		
	}

	public void onLeaderboardButton() {
	}

	/**
	 * Needs create() to have run first, since ground is assigned only there; it also restarts the
	 * cheat count from zero.
	 */
	public void onResetScene() {
		ground.setSpeedModifier(0.2f);
		cheetActivateCounter = 0;
	}

	// ---------------------------------------------
	// GETTERS
	// ---------------------------------------------

	public Scene getScene() {
		return scene;
	}

	/**
	 * Each engine frame passes its elapsed seconds to ground.update; reset() does nothing.
	 */
	private void createUpdateHandler(Scene sceneIn) {
		sceneIn.registerUpdateHandler(new IUpdateHandler() {

			@Override
			public void reset() {
			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				ground.update(pSecondsElapsed);
			}
		});
	}

}
