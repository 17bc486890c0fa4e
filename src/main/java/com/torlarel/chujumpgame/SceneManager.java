/*
 * Builds each screen of the game and switches the engine between them, turning button and
 * game-over callbacks from the scenes into scene changes, ad display and Play Games leaderboards.
 * The create methods fill the scene fields and must run before setCurrentScene is asked for that
 * scene, because setCurrentScene reads those fields. The shared Globals singleton carries
 * gameType, the chosen game, which restart and leaderboard both read. It also holds adTimer and
 * adChoise, which decide when a full-screen ad appears and which network shows it. Android view
 * and ad calls are posted to the UI thread through runOnUiThread.
 */
package com.torlarel.chujumpgame;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.games.Games;
import com.google.example.games.basegameutils.GameHelper;
import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyVideoAd;
import com.torlarel.chujumpgame.chujump.ChuJumpScene;
import com.torlarel.chujumpgame.nomchu.NomChuScene;
import com.torlarel.chujumpgame.tower.TowerScene;

import java.util.Random;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;
import org.andengine.ui.activity.BaseGameActivity;

public class SceneManager {

	/*
	 * variables
	 */
	private final static int AD_DELAY = 120; 
	/**
	 * Number of interstitial networks that adChoise cycles through: 0 picks AdColony, 1 picks
	 * AdMob.
	 */
	private final static int AD_COUNT = 2;
	
    /**
     * Shared singleton state read and written across scenes: gameType, adTimer, adChoise, high
     * scores, the sound volume and the interstitial.
     */
    private Globals globals = Globals.getInst();
    private Random random = new Random();
    
    
    private BaseGameActivity activity;
    private Engine engine;
    private Camera camera;
    private GameHelper gameHelper;
    private Preferences preferences;
    private AdView adView;

    /**
     * Holds the scene last passed to setCurrentScene; onBackKeyPressed decides where to go from
     * it.
     */
    private AllScenes 			 currentScene;
    private Scene 			     splashScene;
    private InfoScene 			 infoScene;
    private GameOverScene 		 gameOverScene;
    private RewardInfoScene 	 rewardInfoScene;
    private RewardScene 		 rewardScene;
    private MenuScene 			 menuScene;
    private ChuJumpScene 		 chuJumpScene;
    private TowerScene 			 towerScene;
    private NomChuScene 	     nomChuScene; 
    
    /*
     * //////////////////////
     * //CONSTRUCTOR
     * //////////////////////
     */
    public SceneManager(	BaseGameActivity pActivity,
    						Engine pEngine,
    						Camera pCamera,
    						Preferences pPreferences,
    						GameHelper pGameHelper,
    						AdView pAdView) {
    	
		this.activity = pActivity;
		this.engine = pEngine;
		this.camera = pCamera;
		this.gameHelper = pGameHelper;
		this.adView = pAdView;
		this.preferences = pPreferences;

        // Applies the stored sound setting to the music volume as soon as the manager exists.
        this.activity.getEngine().getMusicManager().setMasterVolume(globals.mSound); 
        
        /*
         * init Adcolony
         */
        activity.runOnUiThread(new Runnable() { 
            @Override 
            public void run() { 
            	// The same zone resource is used again by showAdColonyInterstitial to build each
            	// video ad.
            	AdColony.configure(
            			activity, 
            			activity.getString(R.string.adcolony_client_options), 
            			activity.getString(R.string.adcolony_app_id), 
            			activity.getString(R.string.adcolony_ad_zone));
            }
        });
	}
    
    /*
     * //////////////////////
     * //ENUMS
     * //////////////////////
     */
    /*
     * Different types of scenes in the game.
     */
    enum AllScenes {
    	SPLASH,
    	MENU,
    	GAME_CHU_JUMP,
    	GAME_TOWER,
    	GAME_NOMCHU,
    	REWARD,
    	INFO,
    	REWARDINFO,
    	GAMEOVER
    }
        
	/*
	 * //////////////////////////////
	 * 
	 * Scenes creators
	 * 
	 * ////////////////////////////// 
	 */
    /*
     * Splash Scene
     */
	public Scene createSplashScene() {
    	// Plain white background with one texture region centred; the region at index 4 of
    	// mTexRegionList0 must already be loaded.
    	splashScene = new Scene();
    	splashScene.setBackground(new Background(1f, 1f, 1f));
    	Sprite t;
		t =	new Sprite(
				0, 0,
				Globals.getInst().mTexRegionList0.get(4),
				this.activity.getVertexBufferObjectManager());
		
		// Centres the sprite by offsetting half its size from half the camera size; for example,
		// an 800 by 480 camera and a 200 by 100 sprite give position (300, 190).
		t.setPosition(	this.camera.getWidth() / 2	- t.getWidth() / 2, 
						this.camera.getHeight() / 2 - t.getHeight() / 2);
		
		splashScene.attachChild(t);
    	return splashScene;
    }
    
    
    /*
     * INFO Scene
     */
    public Scene createInfoScene() {
    	// Keeps the wrapper object in the field, because setCurrentScene later calls getScene and
    	// onResetScene on it, and returns the Scene it builds.
    	this.infoScene = new InfoScene(
    			this.activity,
    			this.camera,
    			this.activity.getVertexBufferObjectManager());
    	return this.infoScene.create();
    }
    
    
    /*
     * menu Scene
     */
    public Scene createMenuScene() {
    	// The menu only reports presses and the handlers here act on them; the play handlers call
    	// setRestart on the game scene fields, so createGameScene must have run first.
    	this.menuScene = new MenuScene(
    			this.activity,
    			this.camera,
    			this.activity.getVertexBufferObjectManager(),
    			this.gameHelper) {
					@Override
					public void onPlayChuJumpButton() {
	    	    		// Each play button records gameType as 0, 1 or 2; the game-over restart
	    	    		// button and the leaderboard both switch on this value.
	    	    		setCurrentScene(AllScenes.GAME_CHU_JUMP);
	    	    		chuJumpScene.setRestart();
	    	    		globals.gameType = 0;
					}
					
					@Override
					public void onPlayTowerButton() {
	    	    		setCurrentScene(AllScenes.GAME_TOWER);
	    	    		towerScene.setRestart();
	    	    		globals.gameType = 1;
					}
					
					@Override
					public void onPlayNomChuButton() {
	    	    		setCurrentScene(AllScenes.GAME_NOMCHU);
	    	    		nomChuScene.setRestart();
	    	    		globals.gameType = 2;
					}
					
					@Override
					public void onRewardtButton() {  
						// While the flag is set, the reward info screen comes first; otherwise the
						// reward screen opens directly.
						if(globals.mShowRewardInfoMssage){
							setCurrentScene(AllScenes.REWARDINFO);
						} else {
							setCurrentScene(AllScenes.REWARD);
						}
					}
					
					@Override
					public void onInfoButton() {
	    	    		setCurrentScene(AllScenes.INFO);
					}
					
					@Override
					public void onShareButton() {
	    	    		shareIt();
					}
					
					@Override
					public void onLeaderboardButton() {
	    	    		getLeaderBoard();
					}
				};
		return this.menuScene.create();
    }

    /*
     * REWARD Scene
     */
    public Scene createRewardScene() {
    	this.rewardScene = new RewardScene(
    			this.activity,
    			this.engine,
    			this.camera,
    			this.activity.getVertexBufferObjectManager()){
					@Override
					public void onStart() {
						// Starting the reward scene shows the banner; onBackKeyPressed hides it
						// again when leaving the reward scene for the menu.
						setAdMobVisibile();
					}
				};
		return this.rewardScene.create();
    }
    
    /*
     * REWARD INFO Scene
     */
    public void createRewardInfoScene() {
    	// Nothing is returned here: RewardInfoScene is itself handed to the engine in
    	// setCurrentScene.
    	this.rewardInfoScene = new RewardInfoScene(
    			this.activity,
    			this.camera,
    			this.activity.getVertexBufferObjectManager());
    }	
    /*
     * GAME OVER Scene
     */
    public void createGameOverScene() {
    	// The game over scene is passed to the engine directly; its callbacks lead back to the
    	// menu, restart the last game, or open the leaderboard or the reward scene.
    	this.gameOverScene = new GameOverScene(
    			this.activity,
    			this.camera,
    			this.activity.getVertexBufferObjectManager()){
					@Override
					public void onMenuButton() {
						setCurrentScene(AllScenes.MENU);
				        // Both the menu and restart paths hide the banner; the path to the reward
				        // scene leaves it as it is.
				        setAdMobInVisibile();
					}

					@Override
					public void onRestartButton() {
						// Restarts the game named by gameType; any other value changes no scene
						// and only hides the banner.
						switch (globals.gameType){
							case 0:
								chuJumpScene.setRestart();
								setCurrentScene(AllScenes.GAME_CHU_JUMP);
								break;
							case 1:
								towerScene.setRestart();
								setCurrentScene(AllScenes.GAME_TOWER);
								break;
							case 2:
								nomChuScene.setRestart();
								setCurrentScene(AllScenes.GAME_NOMCHU);
								break;
						}
                        setAdMobInVisibile();
					}

					@Override
					public void onLeaderboardButton() { 
						getLeaderBoard();
					}

					@Override
					public void onNewItemUnlockedButton() {
						setCurrentScene(AllScenes.REWARD);
					}

					@Override
					public void onUnlockedNewItem() {
						// An unlocked item is persisted through preferences.saveToLWP right away.
						preferences.saveToLWP();
					}
    	};
    }
    
    /*
     * GAMES Scene
     */
    public void createGameScene(){
    	// All three games share the same game-over sequence: switch to the game over scene, save
    	// preferences, then either hide the banner and show an interstitial or show the banner.
    	// For example, adTimer 150 hides the banner, shows an interstitial and resets adTimer to
    	// 0, while adTimer 50 shows the banner and no interstitial, because showInterstitials
    	// tests the same condition.
    	this.chuJumpScene = new ChuJumpScene(
    			this.activity,
    			this.camera,
    			this.activity.getVertexBufferObjectManager()) {
    		@Override
    		public void onShowGameOver() {
       		 	setCurrentScene(AllScenes.GAMEOVER);
       		 	preferences.save();
       		 	if(globals.adTimer > AD_DELAY){
       		 		setAdMobInVisibile();
       		 	} else {
       		 		setAdMobVisibile();
       		 	}
       		 	showInterstitials();
       		};
    	};
    	
    	this.towerScene = new TowerScene(		
    			this.activity,
    			this.camera,
    			this.activity.getVertexBufferObjectManager())  {
    		@Override
    		public void onShowGameOver() {
       		 	setCurrentScene(AllScenes.GAMEOVER);
       		 	preferences.save();
       		 	if(globals.adTimer > AD_DELAY){
       		 		setAdMobInVisibile();
       		 	} else {
       		 		setAdMobVisibile();
       		 	}
       		 	showInterstitials();
       		};
        };

        this.nomChuScene = new NomChuScene(		
        		this.activity,
        		this.camera,
        		this.activity.getVertexBufferObjectManager()) {
    		@Override
    		public void onShowGameOver() {
       		 	setCurrentScene(AllScenes.GAMEOVER);
       		 	preferences.save();
       		 	if(globals.adTimer > AD_DELAY){
       		 		setAdMobInVisibile();
       		 	} else {
       		 		setAdMobVisibile();
       		 	}
       		 	showInterstitials();
       		};
        };
    }
    
	/*
	 * //////////////////////////////
	 * 
	 * Set new sceene
	 * 
	 * ////////////////////////////// 
	 */
    /*
     * Returns the current scene.
     */
    public AllScenes getCurrentScene(){
    	return this.currentScene;
    }
    
 	/*
 	 * Changes to a new scene.
 	 */
    public void setCurrentScene(AllScenes scene) {
        // currentScene is updated first; MENU, REWARD, INFO and GAMEOVER then dereference their
        // fields, so those scenes must already be created.
        this.currentScene = scene;
        switch (scene) {
        	case SPLASH:
        		this.engine.setScene(this.splashScene);
        		break;
            case MENU:
                // Wrapped scenes give the engine their inner Scene and are reset after being
                // shown; the game scenes and the reward info scene are Scene objects themselves.
                engine.setScene(this.menuScene.getScene());
                this.menuScene.onResetScene();
                break;
            case GAME_CHU_JUMP:  
                engine.setScene(this.chuJumpScene); 
                break;
            case GAME_TOWER:  
                engine.setScene(this.towerScene); 
                break;
            case GAME_NOMCHU:  
                engine.setScene(this.nomChuScene); 
                break;
            case REWARD:  
                engine.setScene(this.rewardScene.getScene());
                this.rewardScene.onResetScene();
                break;
            case INFO:  
                engine.setScene(this.infoScene.getScene());
                this.infoScene.onResetScene();
                break;  
            case REWARDINFO:  
                engine.setScene(this.rewardInfoScene); 
                break;  
            case GAMEOVER:  
                engine.setScene(this.gameOverScene); 
                this.gameOverScene.resetGameOver();
                break;
            default:
                break;
        }
        return;
    }
    
    /*
     * //////////////////////////////
     * 
     * BACK Button pressed
     * 
     * ////////////////////////////// 
     */
    public void onBackKeyPressed() {
        // The checks run in this order so that one press moves only one step: REWARD becomes MENU
        // after the MENU check has already passed, and REWARDINFO becomes REWARD after the REWARD
        // check. From MENU, both preference saves run before the activity closes; other scenes,
        // such as a running game or game over, are not handled here.
        if (this.getCurrentScene() == AllScenes.MENU) {
            this.preferences.save();
            this.preferences.saveToLWP();
            this.activity.finish();
        }
        if (this.getCurrentScene() == AllScenes.REWARD) {
            setAdMobInVisibile();
            this.setCurrentScene(SceneManager.AllScenes.MENU);
        }
        if (this.getCurrentScene() == AllScenes.REWARDINFO) {
            this.setCurrentScene(SceneManager.AllScenes.REWARD);
        }
        if (this.getCurrentScene() == AllScenes.INFO) {
            this.setCurrentScene(SceneManager.AllScenes.MENU);
        }
    }
    /*
     * //////////////////////////////
     * 
     * Call LEADERBOARD Activity
     * 
     * ////////////////////////////// 
     */
    private void getLeaderBoard() {
        // A player who is not signed in goes through gameHelper.onStart instead of seeing a board.
        if (gameHelper.isSignedIn()) {
            try {
                activity.runOnUiThread(new Runnable() { 
                    @Override 
                    public void run() {
                    	// gameType picks both the leaderboard id and the high score field that is
                    	// submitted: 0 for ChuJump, 1 for the tower game, 2 for NomChu.
                    	switch(globals.gameType){
	                    	case 0:
							    // The stored high score is submitted before the leaderboard opens,
							    // so the board includes it. RC_UNUSED is the request code the
							    // activity gets back.
							    Games.Leaderboards.submitScore(gameHelper.getApiClient(),
							            activity.getString(R.string.leaderboard_chujump_highscore),
							            globals.mHighScore);
			                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
			                            activity.getString(R.string.leaderboard_chujump_highscore)), MainActivity.RC_UNUSED);
	                    		break;
	                    	case 1:
							    Games.Leaderboards.submitScore(gameHelper.getApiClient(),
							            activity.getString(R.string.leaderboard_chutower_highscore),
							            globals.mHighScoreTower);
			                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
			                            activity.getString(R.string.leaderboard_chutower_highscore)), MainActivity.RC_UNUSED);
	                    		break;
	                    	case 2:
							    Games.Leaderboards.submitScore(gameHelper.getApiClient(),
							            activity.getString(R.string.leaderboard_nomchu_highscore),
							            globals.mHighScoreNomChu);
			                    activity.startActivityForResult(Games.Leaderboards.getLeaderboardIntent(gameHelper.getApiClient(),
			                            activity.getString(R.string.leaderboard_nomchu_highscore)), MainActivity.RC_UNUSED);
	                    		break;
                    	}
                    } 
                });
            } catch (Exception e) {
            }
            
        } else {
            gameHelper.onStart(activity);
        }
    }
    /*
     * //////////////////////////////
     * 
     * ADMOB
     * 
     * ////////////////////////////// 
     */
    public void setAdMobInVisibile () {
    	// Only the view change is posted to the UI thread; the log runs on the calling thread.
    	Utils.getInst().log("setAdMob UN-VISIBLE " + this.globals.adTimer);
    	this.activity.runOnUiThread(new Runnable() {
            public void run() {
            	adView.setVisibility(View.GONE);
            }
        });
    }
    public void setAdMobVisibile () {
    	Utils.getInst().log("setAdMob VISIBLE " + globals.adTimer);
    	this.activity.runOnUiThread(new Runnable() {
            public void run() {
            	globals.adView.setBackgroundColor(Color.BLACK);
            	adView.setVisibility(View.VISIBLE);
            }
            
        });
    }
    /*
     * //////////////////////////////
     * 
     * INTERSTITIALS - ADMOB / ADCOLONY
     * 
     * ////////////////////////////// 
     */
    private void showInterstitials() {
        // Runs only once adTimer passes AD_DELAY, then resets it to 0 so the next interstitial
        // waits for the timer to climb again. adChoise alternates networks: starting at 0, the
        // first call shows AdColony and sets 1, and the next shows AdMob, reaches 2 and wraps to
        // 0.
        if (globals.adTimer > AD_DELAY) {
            globals.adTimer = 0;
            switch (globals.adChoise){
	            case 0:
	            	showAdColonyInterstitial();
	            	break;
	            case 1:
	            	showAdMobInterstitial();
	            	break;
            }
            globals.adChoise++;
            if(globals.adChoise > AD_COUNT - 1){
            	globals.adChoise = 0;
            }
        }
    }
    /*
     * //ADCOLONY
     */
    private void showAdColonyInterstitial() {
    	activity.runOnUiThread(new Runnable() { 
            @Override 
            public void run() {
            	// A new video ad object is made for each show, using the zone configured in the
            	// constructor.
            	AdColonyVideoAd ad = new AdColonyVideoAd(activity.getString(R.string.adcolony_ad_zone));
            	ad.show();
            }
    	});
    }
    /*
     * //ADMOB
     */
    private void showAdMobInterstitial() {
        // Show the ad if one is loaded
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the interstitial is absent or not yet loaded, nothing is shown, but the turn
                // still counts, since showInterstitials has already reset adTimer and advanced
                // adChoise.
                if (globals.mInterstitialAd != null &&
                        globals.mInterstitialAd.isLoaded()) {
                	globals.mInterstitialAd.show();
                    AdRequest ar = new AdRequest.Builder().build();
                    // load next interstitial ad in background
                    globals.mInterstitialAd.loadAd(ar);
                }
            }
        });
    }
    
    /*
     * //////////////////////////////
     * 
     * SHARE THIS APP
     * 
     * ////////////////////////////// 
     */
    private void shareIt(){
		// Opens a chooser for a plain-text share that holds the store address built from the
		// app_package string resource.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);     
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getString(R.string.app_package));
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Check out my new live wallpaper <3");
		activity.startActivity(Intent.createChooser(sharingIntent, "Share via")); 
	}
    
    /*
     * //////////////////////////////
     * 
     * RATE US
     * 
     * ////////////////////////////// 
     */
    public void rateIt(){
	    // Opens the same store address with ACTION_VIEW and lets Android pick the handler.
	    Intent i = new Intent(Intent.ACTION_VIEW);
	    i.setData(Uri.parse(           "https://play.google.com/store/apps/details?id=" 
	    		+activity.getString(R.string.app_package))
	    );
	    activity.startActivity(i);
	 }
}
