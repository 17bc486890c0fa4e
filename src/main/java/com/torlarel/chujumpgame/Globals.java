/*
 * Holds one process-wide store of shared game state, reached through getInst. It carries loaded
 * textures, sounds and fonts, the last touch point, round score and reward points, per-mode high
 * scores, the unlocked item count, and ad and settings fields. Button writes and reads the touch
 * point here, and GameOverScene reads and updates the scores and unlock count.
 */
package com.torlarel.chujumpgame;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import org.andengine.audio.music.Music;
import org.andengine.audio.sound.Sound;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.region.TextureRegion;

public class Globals {

	/**
	 * Created lazily by the first getInst call.
	 */
	private static Globals instance = null;
	public boolean gameOver;

	int mCurAppVersion;
	public final int HIGHSCORE_ADD_VALUE = 755166682;
	public final int REWARDPOINTS_ADD_VALUE = 178871587;

	/**
	 * Button stores the press point here and checks it every frame against its own bounds.
	 */
	public float mTouchX, mTouchY;
	String mTouchStatus = new String();
	public boolean mGamePaused = true;
	boolean mNewItemsAdded;


	public Sound mSoundFlap;
	public Sound mSoundScore; 
	public Sound mSoundHit;
	Sound mSoundBlip;
	public Music mSoundMusic;
	public Sound mSoundCash;
	public Sound mSoundPowerUp;
	public Sound mSoundPerfect;
	public Sound mSoundIce;

	public Sound mSoundCry;

	public Sound soundEatCake;
	public Sound soundThrowCake;
	public Sound soundCakeMissed;
	public Sound soundThrowBomb;
	public Sound soundBombExplode;

	/**
	 * Selects the mode (0, 1 or 2) whose high score GameOverScene reads and updates.
	 */
	public int gameType = 0;

	public Font mFont;
	public StrokeFont mStrokeFont;

	/**
	 * Score of the round just played, which GameOverScene compares with the mode's high score.
	 */
	public int mLevelPoints;
	public int mRewardPoint;

	public int mMultiplierCheeting;
	public static int adChoise = 0;

	public int dayTime;

	// COMPATIBILITIES

	boolean mNewSaveSystem = false;

	// ---------------

	// SAVE
	int mAvarageMemoryHS, mAvarageMemoryRW;

	public int mHighScore;
	public int mHighScoreTower;
	public int mHighScoreNomChu;
	/**
	 * Number of unlock thresholds already announced. GameOverScene raises it when mRewardPoint
	 * passes more of them.
	 */
	public int mUnlockedItemCount;

	// -----------------------------------

	int mSound;

	boolean mNewSignInfo;
	boolean mShowRewardInfoMssage;

	String APP_VERSION_NAME = new String();
	int NEW_APP_VERSION;
	
	int mMessageId = 0;

	String PREFS_NAME;

	int mCameraX, mCameraY;
	float mTouchXFactor, mTouchYFactor;
	float mFPSFactor = 0.1f;

	/**
	 * Indexed by Button's imageType 0, 1 and 2, and by fixed positions in GameOverScene.
	 */
	public ArrayList<TextureRegion> mTexRegionList0 = new ArrayList<TextureRegion>();
	public ArrayList<TextureRegion> mTexRegionList1 = new ArrayList<TextureRegion>();
	public ArrayList<TextureRegion> mTexRegionList2 = new ArrayList<TextureRegion>();

	public Sound soundClick;
	public Sound soundClickDouble;

	InterstitialAd mInterstitialAd;

	AdView adView = null;

	public float adTimer = 50;

	private Globals() {
	}

	/**
	 * Make the globals accessible.
	 * 
	 * @return the shared instance
	 */
	public static synchronized Globals getInst() {
		if (instance == null) {
			instance = new Globals();
		}
		return instance;
	}
}
