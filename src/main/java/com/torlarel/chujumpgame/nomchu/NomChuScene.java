/*
 * Runs the two-player cake-catching round: two players stand side by side and each Cakes thrower
 * aims at the opposite one, checking that player's mouth. The anonymous Cakes subclasses turn a
 * catch into a sound, a player action and points, and a miss or an eaten bomb into gameOver. One
 * update handler advances the players, the throwers and the score each frame. The Globals flag
 * gameOver stops new launches from the end of a round until setRestart.
 */
package com.torlarel.chujumpgame.nomchu;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.MainActivity;
import com.torlarel.chujumpgame.NetworkStatus;
import com.torlarel.chujumpgame.Utils;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class NomChuScene extends Scene {
	final int BG_COUNT = 1;
	private BaseGameActivity activity;
	private Camera camera;
	private Globals globals;
	private Utils utils;
	private Entity mBackgroundLayer;
	private Entity mForeGroundLayer;
	private Text textPoints;
	private Sprite background, spriteForeground, spriteBooster;
	private VertexBufferObjectManager vbom;
	private Player playerLeft, playerRight;
	private Cakes cakesLeft, cakesRight;
	private int booster;
	
	public NomChuScene(BaseGameActivity pActivity, Camera pCamera,
					VertexBufferObjectManager pVbom) {
		super();
		globals = Globals.getInst();
		utils = Utils.getInst();
		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;

		mBackgroundLayer = new Entity();
		attachChild(mBackgroundLayer);
		
		mForeGroundLayer = new Entity();
		attachChild(mForeGroundLayer);
		
		background = Utils.getInst().makeDitheredSprite(0, 0, globals.mTexRegionList2.get(8), pVbom);
		background.setSize(camera.getWidth(), camera.getHeight());
		mBackgroundLayer.attachChild(background);
		
		spriteForeground = new Sprite(0, 853, globals.mTexRegionList1.get(72), pVbom);
		utils.resizeSpriteSize(spriteForeground, 2);
		attachChild(spriteForeground);
		
		// Players stand at x 33 and 320 at the same height. cakesLeft (direction 1, thrown from
		// the left) targets playerRight, and cakesRight targets playerLeft.
		playerLeft = new Player(33, 622, this, activity, activity.getVertexBufferObjectManager());
		playerRight = new Player(320, 622, this, activity, activity.getVertexBufferObjectManager());
		cakesLeft = new Cakes(this, playerRight, 1,
				activity, activity.getVertexBufferObjectManager()) {
			@Override
			public void onEatCake() {
				globals.soundEatCake.setRate(utils.randomInRange(0.9f, 1.1f));
				globals.soundEatCake.play();
				playerRight.onEatCakeAction();
				addPoints();
			}

			@Override
			public void onCakeMissed() {
				globals.soundCakeMissed.play();
				gameOver();
			}

			@Override
			public void onEatBomb() {
				playerRight.onEatBomb();
				gameOver();
			}
			
		};
		
		cakesRight = new Cakes(this, playerLeft, -1,
				activity, activity.getVertexBufferObjectManager()) {
			@Override
			public void onEatCake() {
				globals.soundEatCake.setRate(utils.randomInRange(0.9f, 1.1f));
				globals.soundEatCake.play();
				playerLeft.onEatCakeAction();
				addPoints();
			}

			@Override
			public void onCakeMissed() {
				globals.soundCakeMissed.play();
				gameOver();
			}

			@Override
			public void onEatBomb() {
				playerLeft.onEatBomb();
				gameOver();
			}
		};
		
		// The ten placeholder characters set the most characters this Text can show later, so
		// scores of up to ten digits fit.
		textPoints = new Text(180, 50, globals.mStrokeFont, "1234567890", activity.getVertexBufferObjectManager());
		textPoints.setScale(2);
		mForeGroundLayer.attachChild(textPoints);
		
		spriteBooster = new Sprite (500, 25, globals.mTexRegionList0.get(24), vbom);
		attachChild (spriteBooster);
		
		// Stores every touch position in Globals and consumes the event by returning true.
		setOnSceneTouchListener(new IOnSceneTouchListener() {
			@Override
			public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {
				globals.mTouchX = pSceneTouchEvent.getX();
				globals.mTouchY = pSceneTouchEvent.getY();
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					
				}
				return true;
			}
		});
		createUpdateHandler(this);
	}
	
	/**
	 * Hook that runs once the one-second end-of-round delay has passed; empty here.
	 */
	public void onShowGameOver() {}
	
	public void setRestart() {
		globals.mSoundMusic.setVolume(1);
		globals.mLevelPoints = 0;
		// Online play doubles points: booster is 2 when the network is reachable and 1 otherwise,
		// and the booster icon shows only when online.
		booster = NetworkStatus.getInstance(activity).isOnline(activity) ? 2 : 1;
		cakesLeft.reset();
		cakesRight.reset();
		playerLeft.restart();
		playerRight.restart();
		spriteBooster.setVisible(NetworkStatus.getInstance(activity).isOnline(activity));
		// Cleared last, after the throwers and players are reset, so launching resumes with a
		// fresh pool.
		globals.gameOver = false;
	}

	private void createUpdateHandler(Scene sceneIn) {
		sceneIn.registerUpdateHandler(new IUpdateHandler() {
			@Override
			public void onUpdate(float pSecondsElapsed) {
				globals.adTimer += pSecondsElapsed;
				playerLeft.update();
				playerRight.update();
				cakesLeft.update(pSecondsElapsed);
				cakesRight.update(pSecondsElapsed);
				// Recentred every frame because the text width changes with the number of digits.
				textPoints.setPosition(camera.getWidth() * 0.5f - textPoints.getWidth() * 0.5f, 40);
				textPoints.setText(globals.mLevelPoints+"");
			}
			@Override
			public void reset() {
			}	
		});
	}

	private void addPoints() {
		// Each catch adds booster plus mMultiplierCheeting; with the latter at 0, an online catch
		// adds 2. Reward points stop growing once they reach MAX_REWARD_POINTS, though the last
		// add can pass it.
		globals.mLevelPoints += booster + globals.mMultiplierCheeting;
		if (globals.mRewardPoint < MainActivity.MAX_REWARD_POINTS) {
			globals.mRewardPoint += booster + globals.mMultiplierCheeting;
		}
	}
	
	private void gameOver() {
		// Setting the flag at once stops new launches, while cakes already in flight keep moving.
		// One second later both throwers and players are reset and onShowGameOver runs; the flag
		// stays set until setRestart clears it.
		globals.gameOver = true;
		registerEntityModifier(new DelayModifier(1f) {
	        @Override
	        protected void onModifierFinished(IEntity pItem) {
	                super.onModifierFinished(pItem);
	        		cakesLeft.reset();
					cakesRight.reset();
					playerLeft.restart();
					playerRight.restart(); 
					globals.gameOver = true;
					onShowGameOver();
	        }
	    });
	}	
}
