/*
 * Runs the obstacles of a round: two pipe pairs and three score power-ups scroll left while
 * Globals.mGamePaused is false, pairs that leave the screen are moved back to the right with a new
 * random height, and passing a pair adds points. The opening between a pair shrinks as
 * Globals.mLevelPoints grows, and picking up a power-up sets the multiplier applied to each pass,
 * with the x4 bonus expiring after 20 seconds. Collisions with the player's baseSprite are
 * reported both to the player and to the overridable onHitObstacle, and each point to onEarnPoint.
 * setRestart must run before play, since the constructor lays the pipes out while gap is still 0.
 */
package com.torlarel.chujumpgame.chujump;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.MainActivity;
import com.torlarel.chujumpgame.NetworkStatus;
import com.torlarel.chujumpgame.Utils;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Pipes {

	/**
	 * Opening height at the start of a round; update narrows gap below this as points rise.
	 */
	final int GAP = 320;
	final int GAG_BTW_PIPES = 500;
	final int PIPE_COUNT = 2;
	/**
	 * Range of a pair's random vertical offset, which shifts the whole opening up or down.
	 */
	final int ADDY_TOP = -100, ADDY_BOTTOM = 320;
	private Pipe pipe[] = new Pipe[PIPE_COUNT];
	private int gap, scoreMultiplier;
	private boolean hitObstacle, powerUpSelected, powerUp_x3_Selected,
	powerUp_x4_Selected;
	private Player chu;
	private BaseGameActivity activity;
	private Sprite powerUp, powerUp_x3, powerUp_x4;
	private Globals mGlobals = Globals.getInst();
	private float powerUp4Timer;
	
	public Pipes(BaseGameActivity pActivity, Player pChu,
			Entity pForeGroundLayer, VertexBufferObjectManager vbom) {

		scoreMultiplier = 1;
		powerUpSelected = false;
		powerUp_x3_Selected = false;
		powerUp_x4_Selected = false;
		
		activity = pActivity;
		chu = pChu;
		mGlobals.mLevelPoints = 0;

		for (int i = 0; i < PIPE_COUNT; i++) {

			pipe[i] = new Pipe();

			pipe[i].addY = Utils.getInst().randomInRange(ADDY_TOP, ADDY_BOTTOM);

			ITextureRegion pipeRegion = mGlobals.mTexRegionList1.get(5);
			// With gap 320 and offset 0 the top pipe sits at y -460, its lower edge at 140 and the
			// bottom pipe at 460, giving an opening from 140 to 460; here gap is still 0, so
			// setRestart redoes this layout.
			pipe[i].spriteTop = new Sprite(
					GAG_BTW_PIPES * i + 1200,
					-300 - gap/2 + pipe[i].addY,
					pipeRegion, vbom);
			pipe[i].spriteTop.setSize(135, 600);
			pipe[i].spriteTop.setRotationCenter(pipe[i].spriteTop.getWidth()/2.0f,
					pipe[i].spriteTop.getHeight()/2.0f);
			// Rotating 180 degrees about its centre turns the top pipe upside down without moving
			// its bounds.
			pipe[i].spriteTop.setRotation(180);

			pForeGroundLayer.attachChild(pipe[i].spriteTop);

			pipe[i].spriteBotom = new Sprite(
					GAG_BTW_PIPES * i + 1200,
					pipe[i].spriteTop.getY() + 600 + gap,
					Globals.getInst().mTexRegionList1.get(5), vbom);
			pipe[i].spriteBotom.setSize(135, 600);
			pForeGroundLayer.attachChild(pipe[i].spriteBotom);

		}

		// Power-ups start at x 2980, 4980 and 7480, so they arrive in that order as they scroll.
		powerUp = new Sprite(2980, 300, Globals.getInst().mTexRegionList0
				.get(24), vbom);
		powerUp.setSize(80, 80);
		pForeGroundLayer.attachChild(powerUp);
		
		powerUp_x3 = new Sprite(4980, 300, Globals.getInst().mTexRegionList0
				.get(35), vbom);
		powerUp_x3.setSize(80, 80);
		pForeGroundLayer.attachChild(powerUp_x3);
		
		powerUp_x4 = new Sprite(7480, 300, Globals.getInst().mTexRegionList0
				.get(36), vbom);
		powerUp_x4.setSize(80, 80);
		pForeGroundLayer.attachChild(powerUp_x4);

	}// init

	public void setRestart() {

		gap = GAP;
		mGlobals.mLevelPoints = 0;
		scoreMultiplier = 1;

		for (int i = 0; i < PIPE_COUNT; i++) {

			// The power-up, timer and tint resets sit inside the pipe loop, so they run once per
			// pair with the same result.
			if (pipe[i].spriteTop != null && pipe[i].spriteBotom != null) {
				pipe[i].spriteTop.setPosition(GAG_BTW_PIPES * i + 1200, -300
						- gap/2 + pipe[i].addY);
				pipe[i].spriteBotom.setPosition(GAG_BTW_PIPES * i + 1200,
						pipe[i].spriteTop.getY() + 600 + gap);
				pipe[i].isSCored = false;
			}

			powerUp.clearEntityModifiers();
			powerUp.setPosition(2980, 300);
			powerUp.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
	                new MoveYModifier(0.6f, 270, 330),
	                new MoveYModifier(0.6f, 330, 270))));
			powerUpSelected = false;
			
			powerUp_x3.clearEntityModifiers();
			// x3 and x4 start at y -500; only when online does the bob modifier, which drives y
			// between 270 and 330, bring them to the pipes' height, so offline they stay at -500.
			powerUp_x3.setPosition(4980, -500);
			if(NetworkStatus.getInstance(activity).isOnline(activity)){
				powerUp_x3.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
		                new MoveYModifier(0.6f, 270, 330),
		                new MoveYModifier(0.6f, 330, 270))));
			}
			powerUp_x3_Selected = false;
			
			powerUp_x4.clearEntityModifiers();
			powerUp_x4.setPosition(7480, -500);
			if(NetworkStatus.getInstance(activity).isOnline(activity)){
				powerUp_x4.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
		                new MoveYModifier(0.6f, 270, 330),
		                new MoveYModifier(0.6f, 330, 270))));
			}
			powerUp_x4_Selected = false;
			
			powerUp4Timer = 0;
			
			if (mGlobals.dayTime == 0) {
				pipe[i].spriteBotom.setColor(1f, 1f, 1f, 1f);
				pipe[i].spriteTop.setColor(1f, 1f, 1f, 1f);
			} else if (mGlobals.dayTime == 1) {
				pipe[i].spriteBotom.setColor(0.5f, 0.5f, 1f, 1);
				pipe[i].spriteTop.setColor(0.5f, 0.5f, 1f, 1);
			} else if (mGlobals.dayTime == 2) {
				pipe[i].spriteBotom.setColor(1f, 0.8f, 0.6f, 1f);
				pipe[i].spriteTop.setColor(1f, 0.8f, 0.6f, 1f);
			}
		}

	}

	public void update(float pSecondsElapsed) {

		// Nothing moves, scores or collides while paused.
		if (!mGlobals.mGamePaused) {

			for (int i = 0; i < PIPE_COUNT; i++) {

				pipe[i].spriteTop.setPosition(pipe[i].spriteTop.getX() - MainActivity.GAME_SPEED
						* pSecondsElapsed, pipe[i].spriteTop.getY());
				pipe[i].spriteBotom.setPosition(pipe[i].spriteBotom.getX() - MainActivity.GAME_SPEED
						* pSecondsElapsed, pipe[i].spriteBotom.getY());

				// A pair fully past the left edge moves to x 1000 - 135 = 865 with a fresh offset
				// and the current gap, so narrower gaps appear as pairs recycle; isSCored is
				// cleared so it can score again.
				if (pipe[i].spriteTop.getX() < -pipe[i].spriteTop.getWidth()) {
					pipe[i].addY = Utils.getInst().randomInRange(ADDY_TOP,
							ADDY_BOTTOM);
					pipe[i].spriteTop.setPosition(1000
							- pipe[i].spriteTop.getWidth(), -300
							- gap/2 + pipe[i].addY);
					pipe[i].spriteBotom.setPosition(1000
							- pipe[i].spriteBotom.getWidth(),
							pipe[i].spriteTop.getY() + 600 + gap);
					pipe[i].isSCored = false;
				}

				earnPoint(pipe[i]);

				// Touching either pipe of a pair calls this object's hook first, then the player's
				// reaction.
				if (!hitObstacle
						&& (pipe[i].spriteTop.collidesWith(chu.baseSprite) || pipe[i].spriteBotom
								.collidesWith(chu.baseSprite))) {

					onHitObstacle();
					chu.onHitObstacle();
				}// if

			}

			// Thresholds are tested in ascending order, so the last one met wins: at 15 points gap
			// becomes 295 and then 275. It does not widen again until setRestart.
			if (mGlobals.mLevelPoints > 3) {
				gap = 295;
			}
			if (mGlobals.mLevelPoints > 13) {
				gap = 275;
			}
			if (mGlobals.mLevelPoints > 23) {
				gap = 245;
			}

			// An unpicked power-up scrolls with the pipes; once picked it stops scrolling and its
			// MoveModifier moves it instead.
			if(!powerUpSelected){
				powerUp.setPosition(powerUp.getX() - MainActivity.GAME_SPEED * pSecondsElapsed,	powerUp.getY());
			}
			// A pickup sets the multiplier outright, so a later pickup replaces an earlier one
			// rather than adding to it.
			if (powerUp.collidesWith(chu.baseSprite) && !powerUpSelected) {
				powerUpSelected = true;
				mGlobals.mSoundPowerUp.play();
				scoreMultiplier = 2;
				powerUp.clearEntityModifiers();
				powerUp.registerEntityModifier(new MoveModifier(0.2f, powerUp.getX(), 500, powerUp.getY(), 20));
			}			
			
			if(!powerUp_x3_Selected){
				powerUp_x3.setPosition(powerUp_x3.getX() - MainActivity.GAME_SPEED * pSecondsElapsed,	powerUp_x3.getY());
			}
			if (powerUp_x3.collidesWith(chu.baseSprite) && !powerUp_x3_Selected) {
				powerUp_x3_Selected = true;
				mGlobals.mSoundPowerUp.play();
				scoreMultiplier = 3;
				powerUp_x3.clearEntityModifiers();
				powerUp_x3.registerEntityModifier(new MoveModifier(0.2f, powerUp_x3.getX(), 420, powerUp_x3.getY(), 20));
			}
			
			if(!powerUp_x4_Selected){
				powerUp_x4.setPosition(powerUp_x4.getX() - MainActivity.GAME_SPEED * pSecondsElapsed,	powerUp_x4.getY());
			}
			if (powerUp_x4.collidesWith(chu.baseSprite) && !powerUp_x4_Selected) {
				powerUp_x4_Selected = true;
				mGlobals.mSoundPowerUp.play();
				scoreMultiplier = 4;
				powerUp_x4.clearEntityModifiers();
				powerUp_x4.registerEntityModifier(new MoveModifier(0.2f, powerUp_x4.getX(), 340, powerUp_x4.getY(), 20));
			}
			
			// the x4 bonus runs out after 20 seconds, falling back to the best remaining multiplier
			if(powerUp_x4_Selected){
				powerUp4Timer += pSecondsElapsed;
				// On expiry the x4 icon is moved to y -1000 and its flag cleared, which also stops
				// this timer; the icon then scrolls on at that height.
				if(powerUp4Timer > 20){
					if(powerUp_x3_Selected){
						scoreMultiplier = 3;
					}else if(powerUpSelected){
						scoreMultiplier = 2;
					}else{
						scoreMultiplier = 1;
					}
					powerUp_x4.setPosition(300, -1000);
					powerUp_x4_Selected = false;
				}
			}
			
		}// if

	}

	/**
	 * A pair scores once its centre passes the player's right edge; with the pipe at x 300 (centre
	 * 367.5) and the player's right edge at 370, it scores.
	 */
	private void earnPoint(Pipe p) {

		float chuX = chu.baseSprite.getX() + chu.baseSprite.getWidth();
		float pipeX = p.spriteTop.getX() + p.spriteTop.getWidth() * 0.5f;

		// isSCored keeps one pass from scoring again on later frames.
		if (!p.isSCored) {

			if (pipeX < chuX) {

				// Each pass adds the multiplier plus mMultiplierCheeting, so x3 with 0 adds 3;
				// reward points get the same amount but are capped at MAX_REWARD_POINTS.
				mGlobals.mLevelPoints += scoreMultiplier + mGlobals.mMultiplierCheeting;
				mGlobals.mRewardPoint += scoreMultiplier + mGlobals.mMultiplierCheeting;
				if(mGlobals.mRewardPoint>MainActivity.MAX_REWARD_POINTS) mGlobals.mRewardPoint = MainActivity.MAX_REWARD_POINTS;
				p.isSCored = true;
				mGlobals.mSoundScore.play();
				onEarnPoint();
			}

		}

	}

	public void onEarnPoint() {
	};

	public void onHitObstacle() {
	}

	/**
	 * One pipe pair: its random vertical offset, its two sprites and whether the current pass has
	 * scored.
	 */
	private class Pipe {

		float addY;
		Sprite spriteTop;
		Sprite spriteBotom;
		boolean isSCored;

	}

}// class
