/*
 * Sets up an AndEngine game activity that renders the game in a fixed 600x1024 portrait camera,
 * with a top banner ad layered over the render surface and an interstitial ad preloaded. Startup
 * runs in engine order: onCreateEngineOptions fills version and preference globals, then
 * onCreateResources loads three atlases, fonts and sounds into the shared Globals singleton before
 * building the SceneManager. After that, onCreateScene shows the splash and a one-shot timer in
 * onPopulateScene builds the other scenes and switches to the menu. Touches are copied into
 * Globals for other code to poll, and lifecycle callbacks pause and resume ads, music volume and
 * the sign-in helper.
 */
package com.torlarel.chujumpgame;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.jirbo.adcolony.AdColony;

import java.io.IOException;

import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.font.StrokeFont;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.color.Color;

public class MainActivity extends BaseGameActivity implements GameHelper.GameHelperListener, IOnSceneTouchListener 
{
	/**
	 * Passed to GameHelper.enableDebugLog in onCreate, so the sign-in helper logs verbosely while
	 * this is true.
	 */
	public static final boolean DEBUG = true;
	
	/**
	 * Client flags handed to the GameHelper constructor to pick which services it connects.
	 */
	public static final int CLIENT_GAMES = 1;
	/**
	 * Request code used when launching the all-leaderboards screen; its result only reaches
	 * GameHelper through onActivityResult.
	 */
	static final int RC_UNUSED = 5001;
	final int RC_RESOLVE = 5000;
	
	/*
	 * GAME AUDIO/VISUAL RESOURCES ON VARIOUS INSTANCES
	 */
	private final String TEX_FILE0 = new String("material0");
	private final String TEX_FILE1 = new String("material1");
	private final String TEX_FILE2 = new String("material2");
	/**
	 * Each atlas is 1024x1024 and its whole png is placed at 0,0, so each material image must fit
	 * within that size.
	 */
	private BitmapTextureAtlas mMainTexture0;
	private TextureRegion mTextureRegion0;
	private BitmapTextureAtlas mMainTexture1;
	private TextureRegion mTextureRegion1;
	private BitmapTextureAtlas mMainTexture2;
	private TextureRegion mTextureRegion2;
	private BitmapTextureAtlas mStrokeFontTexture;
	private Camera mCamera;

	public static final int GAME_SPEED = 300;
	/**
	 * Equals the last entry of ITEM_UNLOCK_POINTS, the highest threshold.
	 */
	public static final int MAX_REWARD_POINTS = 11599;

	public static final int ITEM_COUNT = 49;
	/**
	 * Holds 49 ascending thresholds, matching ITEM_COUNT and the 49 entries of ITEM_TITLES, so any
	 * index from 0 to 48 is valid in all three.
	 */
	public static final int[] ITEM_UNLOCK_POINTS = {
		100,250,500,850,1200,1400,1600,1800,2000,2250,2500,2800,3100,3300,3550,3850,4050,4300,4600,4800,5050,5350,5550,5800,6100,6300,6550,6850,7050,7300,7600,7800,8050,8350,8550,8800,9050,9250,9500,9800,
		9999,10200,10400,10600,10800,11000,11200,11399,11599
	};
	
	private Globals mGlobals;
	private Utils mUtils;
	private TextureMapFile mTextureMapFile0;
	private TextureMapFile mTextureMapFile1;
	private TextureMapFile mTextureMapFile2;
	
	/**
	 * Logical world size; FillResolutionPolicy stretches it to the screen, so the touch
	 * coordinates stored in Globals are in this 600x1024 space.
	 */
	static final int CAMERA_WIDTH = 600;
	private static final int CAMERA_HEIGHT = 1024;

	private Preferences mPreferences;
	
	//splash screen
	static final float SPLASH_DURATION = 0.7f;
	
	// Coming soon items count
	static final int COMING_SOON_COUNT = 3;
	
	/**
	 * Stays null until the end of onCreateResources, which is why onKeyDown guards its call
	 * against a NullPointerException.
	 */
	private SceneManager mSceneManager;

	static final String[] ITEM_TITLES = {
		 "Heart Glasses","Spring Hat","Shades","Frog Hat","Green Eyes","Headphones","Color splash",
		 "Boo! action","Batchu hat",
		 "Pop! action","Orange eyes","Sakura","Star glasses","Blue Towel","Red Sunglasses","Blue-green Eyes","Meadow","Baseball Hat", "Red Towel",
		"Beach", "Beach Hat",
		"Black Cat Hat","Golden Eyes", "Aviator Glasses","Falling Sakura",
		"Purple-orange", "Teal-blue Eyes", "Comfy", "Aqua-fire", "Settings icon", "Orange Glasses",
		"Red rose petals",
		"Yellow rose petals", "Settings icon",
		"Green heart petals", "Sunset Beach", "Pink Eyes", "Red Shades", "City Lights", "Jungle", "Rainbow Eyes", "Red Scarf", "Heart Candies",
		"Orange Scarf", "Magic Green BG", "Green Scarf", "Lucky Green icon", "Lucky Green Hat",
		"Bubbles"
	};

	/**
	 * The three map readers are created here, before any resource loading, so onDestroy can always
	 * call Clear on them.
	 */
	public MainActivity()
	{
		mGlobals = Globals.getInst();
		mUtils = Utils.getInst();
		
		mTextureMapFile0 = new TextureMapFile();
		mTextureMapFile1 = new TextureMapFile();
		mTextureMapFile2 = new TextureMapFile();
	}
	
	/********************* GOOGLE PLAY START ********************/
	private GameHelper mGameHelper;
	
	/**
	 * setup registers this activity as the listener, which is how onSignInFailed and
	 * onSignInSucceeded get called; the helper is created only when the field is still null.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	  super.onCreate(savedInstanceState);
	  if (mGameHelper == null)
	  {
	    mGameHelper = new GameHelper(this, CLIENT_GAMES);
	    mGameHelper.enableDebugLog(DEBUG);
	  }

	  mGameHelper.setup(this);
	}
	/********************* GOOGLE PLAY END ********************/
	
	@Override
    protected void onSetContentView()
    {
        /*** === ADMOB START === ***/

        // Create the adView
        mGlobals.adView = new AdView(this);
        // The ad unit id comes from a string resource; SMART_BANNER lets the banner size itself to
        // the screen width.
        mGlobals.adView.setAdUnitId(getString(R.string.admob_id));
        mGlobals.adView.setAdSize(AdSize.SMART_BANNER);

        // Create a parent layout to add both the SurfaceView and AdView :
        final FrameLayout parentLayout = new FrameLayout(this);
        // A FrameLayout stacks its children, which lets the banner sit over the game instead of
        // taking space from it.
        final FrameLayout.LayoutParams parentLayoutLayoutParams = new FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        // Create the layout parameters for the adView
        final FrameLayout.LayoutParams adViewLayoutParams = new FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.TOP);

        // Create the layout parameters for the surfaceView
        this.mRenderSurfaceView = new RenderSurfaceView(this);
        // Binds the engine as the surface's renderer; this override replaces the base content
        // view, so without it the surface would draw nothing.
        this.mRenderSurfaceView.setRenderer(this.mEngine, this);
        final android.widget.RelativeLayout.LayoutParams surfaceViewLayoutParams = new RelativeLayout.LayoutParams(
                BaseGameActivity.createSurfaceViewLayoutParams());

        // Add both views in the parent layout :
        parentLayout.addView(mRenderSurfaceView, surfaceViewLayoutParams);
        // Added after the surface view, so the FrameLayout draws the banner on top, pinned to the
        // top centre.
        parentLayout.addView(mGlobals.adView, adViewLayoutParams);

        // Load ad :
        final AdRequest adRequest = new AdRequest.Builder().build();
        // The same AdRequest is reused below for the interstitial.
        mGlobals.adView.loadAd(adRequest);

        // Set the content view to the parent layout :
        this.setContentView(parentLayout, parentLayoutLayoutParams);
        
        // The banner keeps loading but starts hidden; the adView is passed to SceneManager, which
        // can show it later.
        setAdMobInVisibile();

        /*** === ADMOB END === ***/

        mGlobals.mInterstitialAd = new InterstitialAd(this);
        mGlobals.mInterstitialAd.setAdUnitId(getString(R.string.interstitial_id));
        
        // Preloads the interstitial so that other code holding Globals.mInterstitialAd can show it
        // without waiting.
        mGlobals.mInterstitialAd.loadAd(adRequest);
    }
	
	@Override
	public void onStart()
	{
		super.onStart();
	}

    @Override
    public EngineOptions onCreateEngineOptions()
    {
    	// Runs before onCreateResources, so the preference file name and version values are in
    	// Globals before Preferences.load reads them.
    	Globals.getInst().PREFS_NAME       = getString(R.string.pref_file);
    	// Becomes 0 if the package lookup fails, and the version name becomes null.
    	Globals.getInst().NEW_APP_VERSION  = getAppVersionCode();
    	Globals.getInst().APP_VERSION_NAME = getAppVersionName();

    	this.mCamera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
    	// The first argument requests full screen; the orientation is locked to portrait.
    	final EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED, new FillResolutionPolicy(), this.mCamera);
    	engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);
    	engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
    	engineOptions.getTouchOptions().setNeedsMultiTouch(true);
    	
    	engineOptions.getRenderOptions().setDithering(true);
        
    	return engineOptions;
    }
    
    @Override
    public void onCreateResources( IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback ) throws Exception
    {
        /// create texture0 for png ///
    	this.mMainTexture0 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// Loads the whole png into the atlas at 0,0; this region only provides the texture that
    	// the map-file regions below are cut from.
    	mTextureRegion0 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMainTexture0, this, TEX_FILE0 + ".png", 0, 0);
    	/// end texture0 ///
    	
    	/// create texture1 for png ///
    	this.mMainTexture1 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mTextureRegion1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMainTexture1, this, TEX_FILE1 + ".png", 0, 0);
    	/// end texture1 ///
    	
    	/// create texture2 for png ///
    	this.mMainTexture2 = new BitmapTextureAtlas(this.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	mTextureRegion2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(this.mMainTexture2, this, TEX_FILE2 + ".png", 0, 0);
    	/// end texture2 ///
    	
    	mTextureMapFile0.ReadFile(this, TEX_FILE0 + ".txt");
    	// Sends the atlas to the texture manager so the GPU texture exists before the regions are
    	// drawn.
    	this.mEngine.getTextureManager().loadTexture(this.mMainTexture0);
    	for(int i = 0; i < mTextureMapFile0.GetSize(); i++)
		{
			final TextureMapFile.Map map = mTextureMapFile0.GetValue(i);
			Globals.getInst().mTexRegionList0.add(new TextureRegion(mTextureRegion0.getTexture(), map.X, map.Y, map.Width, map.Height));
		}
    	
    	mTextureMapFile1.ReadFile(this, TEX_FILE1 + ".txt");
    	this.mEngine.getTextureManager().loadTexture(this.mMainTexture1);
    	for(int i = 0; i < mTextureMapFile1.GetSize(); i++)
		{
			final TextureMapFile.Map map = mTextureMapFile1.GetValue(i);
			Globals.getInst().mTexRegionList1.add(new TextureRegion(mTextureRegion1.getTexture(), map.X, map.Y, map.Width, map.Height));
		}
    	
    	mTextureMapFile2.ReadFile(this, TEX_FILE2 + ".txt");
    	this.mEngine.getTextureManager().loadTexture(this.mMainTexture2);
    	for(int i = 0; i < mTextureMapFile2.GetSize(); i++)
		{
			final TextureMapFile.Map map = mTextureMapFile2.GetValue(i);
			Globals.getInst().mTexRegionList2.add(new TextureRegion(mTextureRegion2.getTexture(), map.X, map.Y, map.Width, map.Height));
		}
    	
    	// The whole-image regions were only needed for getTexture; the atlases stay reachable
    	// through the mMainTexture fields and the regions in the Globals lists.
    	mTextureRegion0 = null;
    	mTextureRegion1 = null;
    	mTextureRegion2 = null;
    	
    	/// create font ///
    	//color simple font
    	mGlobals.mFont = FontFactory.createFromAsset(
    		this.mEngine.getFontManager(), this.mEngine.getTextureManager(), 512, 512, 
    		TextureOptions.BILINEAR, this.getAssets(), 
    		"kronika.ttf", 43f, true, Color.WHITE_ABGR_PACKED_INT
    	);
    	// The font atlas is 512x512 and the glyphs are 43 px white; load registers it with the
    	// font manager.
    	mGlobals.mFont.load();    	
    	
    	//green stroke font
    	this.mStrokeFontTexture = new BitmapTextureAtlas(this.getTextureManager(), 256, 256, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
    	// Same typeface at 48 px, with a white fill and a 2 px green outline, built on its own
    	// 256x256 atlas.
    	mGlobals.mStrokeFont = new StrokeFont(this.mEngine.getFontManager(), this.mStrokeFontTexture, 
    			Typeface.createFromAsset(this.getAssets(), "kronika.ttf"), 48f, true, Color.WHITE, 2f, (new Color(.33f, .73f, .33f)));
		mGlobals.mStrokeFont.load();
		/// end font ///
    	
    	/// create sounds ///
    	try{
			// A single try covers every asset, so an IOException on one leaves that field and
			// every later one unassigned, including mSoundMusic, which the splash timer plays.
			Globals.getInst().mSoundBlip  	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sfx_blip.wav");
			Globals.getInst().mSoundHit   	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sfx_hit.mp3");
			Globals.getInst().mSoundFlap  	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sfx_wing.mp3");
			Globals.getInst().mSoundScore 	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sfx_point.mp3");
			Globals.getInst().mSoundPowerUp	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sfx_powerup.wav");
			Globals.getInst().mSoundCry		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sfx_cry.mp3");
			Globals.getInst().mSoundCash	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sfx_cash.mp3");
			Globals.getInst().mSoundMusic	= MusicFactory.createMusicFromAsset(this.mEngine.getMusicManager(), this, "sfx/sfx_music.mp3");
			Globals.getInst().mSoundIce		= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/ice.ogg");
			Globals.getInst().mSoundPerfect	= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/perfect.mp3");
			Globals.getInst().soundThrowBomb  = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/throw_bomb.mp3");
	    	Globals.getInst().soundThrowCake  = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/throw_cake.mp3");
	    	Globals.getInst().soundBombExplode= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/bomb_explode.mp3");
	    	Globals.getInst().soundEatCake    = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/eat_cake.mp3");
	    	Globals.getInst().soundCakeMissed = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/cake_missed.mp3");
	    	Globals.getInst().soundClick      = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/click_2.wav");
	    	Globals.getInst().soundClickDouble= SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "sfx/sound_double_click.mp3");
		}
		catch(final IOException e){
			Utils.getInst().log("problēma ar skaņu " + e);
		}
    	/// end sound ///
    	
		/// get preferences (load high score)
    	mPreferences = new Preferences(this);
    	// Preferences are loaded before SceneManager is built, because SceneManager receives this
    	// object.
    	mPreferences.load(this);
    	// SceneManager also gets the GameHelper and the banner, so later scene code can use
    	// sign-in and ad visibility.
    	mSceneManager = new SceneManager(this, mEngine, mCamera, mPreferences, mGameHelper, mGlobals.adView);
    	
	    // Tells AndEngine that loading is done; only then does it call onCreateScene.
	    pOnCreateResourcesCallback.onCreateResourcesFinished();
    }
    
	@Override
	public void onCreateScene( final IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback ) throws Exception
	{
		// The splash scene is handed back as the first scene on screen.
		pOnCreateSceneCallback.onCreateSceneFinished( this.mSceneManager.createSplashScene() );
	}

	@Override
	public void onPopulateScene( final Scene pScene, final IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback ) throws Exception
	{
		// Fires once after SPLASH_DURATION (0.7 s); unregistering it first removes it from the
		// engine's update handlers.
		mEngine.registerUpdateHandler(new TimerHandler(SPLASH_DURATION, new ITimerCallback()
		{
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler)
			{
				
				mEngine.unregisterUpdateHandler(pTimerHandler);
				// Every remaining scene is built before setCurrentScene, so switching to MENU
				// finds the menu scene already created.
				MainActivity.this.mSceneManager.createInfoScene();
				MainActivity.this.mSceneManager.createMenuScene();
				MainActivity.this.mSceneManager.createRewardScene();
				MainActivity.this.mSceneManager.createGameScene();
				MainActivity.this.mSceneManager.createRewardInfoScene();
				MainActivity.this.mSceneManager.createGameOverScene();

				MainActivity.this.mSceneManager.setCurrentScene(SceneManager.AllScenes.MENU);
				// Background music starts looping here, once, when the splash ends.
				Globals.getInst().mSoundMusic.play();
				Globals.getInst().mSoundMusic.setLooping(true);
			}
		}));
		// Population finishes at once; the timer above runs later on the engine's update thread.
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	@Override
	public void onActivityResult(int request, int response, Intent data)
	{
	  super.onActivityResult(request, response, data);
	  // Passes every activity result to the helper so it can finish sign-in resolution flows.
	  mGameHelper.onActivityResult(request, response, data);
	}	
		
	@Override
	public boolean onSceneTouchEvent(final Scene pScene, final TouchEvent pSceneTouchEvent)
	{
		// Resets to "none" first, so an action other than up, move or down, such as a cancel,
		// leaves "none" while still updating the coordinates.
		mGlobals.mTouchStatus = "none";
		
		mGlobals.mTouchX = pSceneTouchEvent.getX();
		mGlobals.mTouchY = pSceneTouchEvent.getY();
		
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP)		
			mGlobals.mTouchStatus = "up";
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_MOVE)		
			mGlobals.mTouchStatus = "move";
		if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN)		
			mGlobals.mTouchStatus = "down";
		
		// Returning false leaves the event unconsumed.
		return false;
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// A NullPointerException here means SceneManager or its current scene is not built yet,
		// for example a back press during resource loading.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
			try
			{
				this.mSceneManager.onBackKeyPressed();
			}
			catch(NullPointerException ne){
				Utils.getInst().log("The current scene is null" + ne);
			}
		}
		// Every key, back or not, returns false without calling the superclass handler.
		return false;
	}
	
	@Override
	public synchronized void onResumeGame()
	{
		// The engine may not exist yet when this is called, so the base resume runs only when it
		// does.
		if(mEngine != null)
			super.onResumeGame();
	}
	
	@Override
	public void onResume()
	{
		super.onResume();
		if(mGlobals.adView != null)
			mGlobals.adView.resume();
		// Restores music after onPause set the master volume to 0, but only when the sound setting
		// in Globals is 1.
		if(mGlobals.mSound == 1)
			this.getEngine().getMusicManager().setMasterVolume(1);
		
		try
		{
		    // AdColony resume is posted to the UI thread, and any exception from posting is
		    // ignored.
		    runOnUiThread( new Runnable() {
		        @Override
				public void run() {
		        	AdColony.resume(MainActivity.this);
		        }
		    });
		}
		catch(Exception e){
		
		}
	}
	
	@Override
	public void onPause()
	{		
		// The banner is paused before the superclass pauses the engine.
		if(mGlobals.adView != null)
			mGlobals.adView.pause();
		super.onPause();
		AdColony.pause();
		// Only the music manager's master volume is set to 0; sound effects are not touched here.
		this.getEngine().getMusicManager().setMasterVolume(0);
	}

	@Override
	public void onStop()
	{
		super.onStop();
		// Lets the helper disconnect when the activity is no longer visible.
		mGameHelper.onStop();
	}
	
	@Override
	public void  onDestroy()
	{
		// The banner is destroyed before the superclass tears down the activity.
		if(mGlobals.adView != null)
			mGlobals.adView.destroy();
		super.onDestroy();
		// onCreateResources appends to these Globals lists, so clearing them stops a later launch
		// that shares the same Globals instance from stacking a second copy of every region.
		Globals.getInst().mTexRegionList0.clear();
		mTextureMapFile0.Clear();

		Globals.getInst().mTexRegionList1.clear();
		mTextureMapFile1.Clear();

		Globals.getInst().mTexRegionList2.clear();
		mTextureMapFile2.Clear();
	}
	
    /**
     * get version code of the installed package
     * @return app version code
     */
    private int getAppVersionCode()
    {
        // Stays 0 when the package is not found, and that value is what goes into
        // Globals.NEW_APP_VERSION.
        int version = 0;
        try
        {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
        }
        catch (PackageManager.NameNotFoundException ignored)
        {
        }
        return version;
    }
    /**
     * get version name of the installed package
     * @return app version name
     */
    private String getAppVersionName()
    {
        // Stays null when the package is not found; the error message is logged.
        String version = null;
        try
        {
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        }
        catch (PackageManager.NameNotFoundException e)
        {
        	mUtils.log(e.getMessage());
        }
        return version;
    }
 
/****************** GOOGLE PLAY *****************************/
	
	@Override
	public void onSignInFailed()
	{
    	// Shown on the application context, so the toast does not depend on this activity's
    	// window.
    	Toast toast = Toast.makeText(getApplicationContext(),
                "Unable connect to server! Rrestart game and try again...", Toast.LENGTH_LONG);
        toast.show();
    }

    @Override
    public void onSignInSucceeded()
    {
    	// After the toast, the stored high score is submitted and the all-leaderboards screen
    	// opens, both on the UI thread with any exception ignored.
    	Toast toast = Toast.makeText(getApplicationContext(),
                "onSignInSucceeded", Toast.LENGTH_SHORT);
        toast.show();
        
        try{
	        runOnUiThread( new Runnable() {
	            @Override
				public void run() {
		        	Games.Leaderboards.submitScore(mGameHelper.getApiClient(), 
		        			getString(R.string.leaderboard_chujump_highscore), mGlobals.mHighScore);
		        	// Launched with RC_UNUSED, so its result only reaches GameHelper through
		        	// onActivityResult.
		        	startActivityForResult(
		        			Games.Leaderboards.getAllLeaderboardsIntent(mGameHelper.getApiClient()), RC_UNUSED);
	            }
		     });
        }
        catch(Exception e){
        }
    }
	
	@Override
    protected Dialog onCreateDialog(int dialogId)
    {
        AlertDialog.Builder    dlg;

	    // Ids 1 and 2 build and show their own dialog here; any other id shows nothing, and the
	    // returned value always comes from the superclass.
	    switch(dialogId)
	    {
	    	case 1:
			    dlg = new AlertDialog.Builder(this);
			    dlg.setTitle("Rewards");
			    dlg.setMessage("Item is now available for Fluffy Chu Live Wallpaper!");
			    dlg.setCancelable(true);
			    dlg.setPositiveButton("OK", new OkOnClickListener1());
			    final AlertDialog levelDialog = dlg.create();
			    levelDialog.show();
			    break;
			    
	    	case 2:
		    	dlg = new AlertDialog.Builder(this);
		    	dlg.setTitle("Info");
		    	dlg.setMessage("Fluffy Chu Live Wallpaper is already installed!");
		    	dlg.setCancelable(true);
		    	dlg.setPositiveButton("OK", new OkOnClickListener2());
		    	final AlertDialog levelDialog2 = dlg.create();
		    	levelDialog2.show();
		    	break;
		    	
	    	default:
	    		break;
	    }
	  
	    return super.onCreateDialog(dialogId);
    }

    /**
     * Both listeners only dismiss the dialog they are attached to.
     */
    private final class OkOnClickListener1 implements DialogInterface.OnClickListener
    {
    	@Override
		public void onClick(DialogInterface dialog, int which) {
    		dialog.dismiss();
    	}
    }
    private final class OkOnClickListener2 implements DialogInterface.OnClickListener
    {
    	@Override
		public void onClick(DialogInterface dialog, int which) {
    		dialog.dismiss();
    	}
    }


    /**
     * setVisibility must run on the UI thread, so it is posted through runOnUiThread;
     * onSetContentView calls this right after adding the banner.
     */
    public void setAdMobInVisibile()
    {
        runOnUiThread( new Runnable() {
            @Override
            public void run() {
                mGlobals.adView.setVisibility(AdView.INVISIBLE);
            }
        });
    }
}
