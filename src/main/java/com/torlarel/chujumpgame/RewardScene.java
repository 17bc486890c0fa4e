/*
 * Builds an AndEngine rewards screen: a background, a title, a points status bar and a vertically
 * scrolling list of reward rows, each shown locked or unlocked by comparing the stored reward
 * points with its unlock threshold. create() must run before onResetScene(), which uses the parts
 * it builds. onResetScene() places the download button according to whether a configured package
 * is installed, refreshes the bar and rows, and animates the list toward the last unlocked row.
 * Scrolling is driven by touch status and Y values in Globals, which the list's entity reads on
 * every frame update.
 */
package com.torlarel.chujumpgame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseExponentialOut;
import org.andengine.util.modifier.ease.EaseQuadOut;

public class RewardScene {
	
	private Globals mGlobals = Globals.getInst();
	private Items items;
	
	private Text textTotalPoints;
	Sprite spriteBotomLayer;
	private AlertDialog.Builder builder;
	private AlertDialog alertDialog;
	private BaseGameActivity activity;
	private Engine engine;
	private Camera camera;
	private VertexBufferObjectManager vbom;
	private Scene scene;
	private StatusBar statusbar;
	private Button buttonDownload;
	/**
	 * Set true on a touch down and cleared by any move, so it stays true only for a tap without a
	 * drag.
	 */
	private boolean readyToShowItemInfo;
	
	public RewardScene(BaseGameActivity pActivity, Engine pEngine, Camera pCamera, VertexBufferObjectManager pVbom) {
		activity = pActivity;
		engine = pEngine;
		camera = pCamera;
		vbom = pVbom;
		
		
	}
	
	/**
	 * Attach order is draw order, so the list added by Items sits above the background and shade
	 * but below the top mask and bottom layer, which hide rows scrolled past them.
	 */
	public Scene create() {
		scene = new Scene();
    	
    	Sprite spriteBg1 = new Sprite(0, 0, Globals.getInst().mTexRegionList0.get(0), vbom);
    	spriteBg1.setSize(camera.getWidth(), camera.getHeight());
    	scene.attachChild(spriteBg1);
    	
    	Sprite spriteShade = new Sprite(0, 0, Globals.getInst().mTexRegionList0.get(16), vbom);
    	spriteShade.setSize(camera.getWidth(), camera.getHeight());
    	spriteShade.setAlpha(0.5f);
    	scene.attachChild(spriteShade);
    	
    	// Items registers touch areas on the scene field, so the field must be assigned (line
    	// above) before this constructor runs.
    	items = new Items(scene);
    	
		// Covers y from -30 to 335, hiding rows scrolled above the list's resting top at 345.
		Sprite spriteMask1 = new Sprite(-10, -30, Globals.getInst().mTexRegionList0.get(16), vbom);
    	spriteMask1.setSize(camera.getWidth() + 20, 365);
    	scene.attachChild(spriteMask1);
    	
    	spriteBotomLayer = new Sprite(-10, 900, Globals.getInst().mTexRegionList0.get(16), vbom);
    	spriteBotomLayer.setSize(camera.getWidth() + 20, 310);
    	scene.attachChild(spriteBotomLayer);
    	
    	buttonDownload = new Button(scene, 96, 918, 0, 0, 14, 0, activity){
    		@Override
    		public void onButtonUp(){
		        String url = "https://play.google.com/store/apps/details?id=" + "com.torlarel.fluffychu";
		        Intent i = new Intent(Intent.ACTION_VIEW);
		        i.setData(Uri.parse(url));
		        RewardScene.this.activity.startActivity(i);  
    		}
    	};
    	
    	// The button is hidden when the package named by the assigned_lwp_package resource is
    	// already installed.
    	buttonDownload.setVisible(!isPackageInstalled(activity.getString(R.string.assigned_lwp_package), activity.getApplicationContext()));
    	
    	Text textRewards = new Text(0, 0, mGlobals.mFont, "Rewards", vbom);
    	textRewards.setPosition(camera.getWidth()/2 - textRewards.getWidth()/2 - 40, 130);
    	textRewards.setScale(1.5f);
    	scene.attachChild(textRewards);
    	
    	Sprite spriteStar = new Sprite(textRewards.getX() + textRewards.getWidth() + 50, 125, Globals.getInst().mTexRegionList0.get(15), vbom);
    	scene.attachChild(spriteStar);
    	
    	statusbar = new StatusBar(scene);
    	
    	
		
		// The activity must implement IOnSceneTouchListener or this cast throws
		// ClassCastException.
		scene.setOnSceneTouchListener((IOnSceneTouchListener)activity);
		
		return scene;
	}
	
	public Scene getScene() {
		return scene;
	}
	
	/**
	 * Requires create() first. When the package is installed, the button and bottom layer are
	 * moved down to y 1200 instead of being hidden.
	 */
	public void onResetScene() {
		
		if(!isPackageInstalled(activity.getString(R.string.assigned_lwp_package), activity.getApplicationContext())){
			buttonDownload.setPostition(96, 918);
			spriteBotomLayer.setPosition(-5, 900);
		} else {
			buttonDownload.setPostition(96, 1200);
			spriteBotomLayer.setPosition(-5, 1200);
		}
		
		statusbar.updateStatusbar();
		items.updateItems();
		
		// Cleared only after the bar and rows have been refreshed from the current points.
		mGlobals.mNewItemsAdded = false;
		
		onStart();
	}
	
	public void onStart() {
		
	}
	
	/**
	 * getPackageInfo throws NameNotFoundException for a package that is absent, so reaching the
	 * return means it exists.
	 */
	private boolean isPackageInstalled(String packagename, Context context) {
	    PackageManager pm = context.getPackageManager();
	    try {
	        // NameNotFoundException means the package is not installed.
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
	
	private class StatusBar {
		private Sprite status;
		private Sprite hud;
		private Text rewardPoints;
		
		public StatusBar(Scene pScene) {
			status = new Sprite(40, 210, Globals.getInst().mTexRegionList0.get(21), vbom);
			pScene.attachChild(status);
			
			hud = new Sprite(28, 200, Globals.getInst().mTexRegionList0.get(23), vbom);
			pScene.attachChild(hud);
			
			// AndEngine sizes a Text's buffer from its initial string, so ten digits is the most
			// the points label can later show.
			rewardPoints = new Text(0, 0, mGlobals.mFont, "0123456789", vbom);
			rewardPoints.setScale(1f);
			pScene.attachChild(rewardPoints);
		}
		
		public void updateStatusbar() {
			// Width scales points into the hud width. For example, a 450-wide hud with a maximum
			// of 1000 gives 0.45 px per point, so 500 points fill 225 px.
			float statuswidth = mGlobals.mRewardPoint * (hud.getWidth() / MainActivity.MAX_REWARD_POINTS);
			
			// Widths above hud width minus 18 are cut to hud width minus 25. With a 450 hud,
			// anything over 432 becomes 425.
			if(statuswidth > hud.getWidth() - 18) statuswidth = hud.getWidth() - 25;
			status.setSize(statuswidth, 90);
			rewardPoints.setText(""+mGlobals.mRewardPoint);
			// Recentred after setText because the text's width changes with the digit count.
			rewardPoints.setPosition(camera.getWidth()/2 - rewardPoints.getWidth()/2, 230);
			
			Utils.getInst().log("mRewardPoint " + mGlobals.mRewardPoint);
			Utils.getInst().log("450 / MAX_GAME_POINTS " + hud.getWidth() / MainActivity.MAX_REWARD_POINTS);
			Utils.getInst().log("status width " + statuswidth);
		}
		
	}
	
	private class Items {
		private Entity entity;
		private Sprite[] bg;
		private Sprite[] icon;
		private Sprite[] spriteLocked;
		private Text[] textTitles;
		private Text[] textPts;
		private Text[] textLock;
		private Text[] textAvailable;
		private Sprite[] iconComingSoon = new Sprite[MainActivity.COMING_SOON_COUNT];
		private Sprite[] bgComingSoon = new Sprite[MainActivity.COMING_SOON_COUNT];
		private Text[] textTitlesComingSoon = new Text[MainActivity.COMING_SOON_COUNT];
		private Sprite spriteGlowingItem;
		
		/**
		 * Maps item index to a region in mTexRegionList1. It must hold at least ITEM_COUNT entries
		 * or the row loop throws.
		 */
		private int[] iconIndex = new int[] {
			0,
			1,
			2,
			3,
			4,
			
			13,
			12,
			10,
			11,
			10,
			
			14,
			15,
			16,
			17,
			18,
			19,
			20,
			21,
			22,
			23,
			24,
			25,
			26,
			27,
			28,
			29,
			30,
			31,
			32,
			33,
			34,
			35,
			36,
			37,
			38,
			39,
			40,
			41,
			42,
			43,
			47,
			49,
			50,
			51,
			52,
			53,
			54,
			55,
			56
		};
		
		/**
		 * Vertical pitch between rows; row i's top sits at 120 * i inside the entity.
		 */
		int space = 120;
		/**
		 * Drag distance in pixels per sampling window, used to size the fling on release.
		 */
		float speed = 100;
		long timer;
		float previousTouchY;
		
		public Items(Scene pScene) {
			bg = new Sprite[MainActivity.ITEM_COUNT];
			icon = new Sprite[MainActivity.ITEM_COUNT];
			spriteLocked = new Sprite[MainActivity.ITEM_COUNT];
			textTitles = new Text[MainActivity.ITEM_COUNT];
			textPts = new Text[MainActivity.ITEM_COUNT];
			textLock = new Text[MainActivity.ITEM_COUNT];
			textAvailable = new Text[MainActivity.ITEM_COUNT];
			
			entity = new Entity(){
				@Override
				public void onManagedUpdate(final float pSecondselapsed) {
					super.onManagedUpdate(pSecondselapsed);
					
					if(mGlobals.mTouchStatus.equals("down")){
						entity.clearEntityModifiers();
						readyToShowItemInfo = true;
						speed = 0;
						// Keeps the offset between finger and entity so the list follows the drag
						// without jumping.
						entityY = mGlobals.mTouchY - entity.getY();
						downY = mGlobals.mTouchY;
					} else if(mGlobals.mTouchStatus.equals("up")) {
						// A release without any move leaves speed 0; bumping it to 1 gives a 0.014
						// s fling of 2 px.
						if(speed == 0) speed = 1;
						float end = mGlobals.mTouchY - entityY;
						
						// The fling runs for speed * 0.014 s over speed * 2 px in the drag
						// direction. For example, speed 30 moves 60 px in 0.42 s, upward when the
						// finger ended above where it went down.
						if(downY > mGlobals.mTouchY){
							entity.registerEntityModifier(new MoveModifier(speed * 0.014f, entity.getX(), entity.getX(), end, end - speed * 2, EaseExponentialOut.getInstance()));
						} else {
							entity.registerEntityModifier(new MoveModifier(speed * 0.014f, entity.getX(), entity.getX(), end, end + speed * 2, EaseExponentialOut.getInstance()));
						}
						mGlobals.mTouchStatus = "none";
					} else if(mGlobals.mTouchStatus.equals("move")) {
						readyToShowItemInfo = false;
						entity.setPosition(0, mGlobals.mTouchY - entityY);
						
						// Samples speed every 50 ms as the absolute Y change since the last
						// sample; a zero change becomes 0.1 so the release fling stays non-zero.
						if(System.currentTimeMillis() - timer > 50) {
							timer = System.currentTimeMillis();
							speed = Utils.getInst().getABSDiference(previousTouchY, mGlobals.mTouchY);
							if(speed == 0) {
								Utils.getInst().log("speed = 0");
								speed = 0.1f;
							}
							previousTouchY = mGlobals.mTouchY;
						}
					}
					
					// Clamps run every frame, including during flings and the reset animation,
					// keeping the list between 345 and -5325.
					if(entity.getY() > 345) entity.setY(345);
					
					if(entity.getY() < -5325) entity.setY(-5325);
				}
			};
			entity.setPosition(0, 345);
			pScene.attachChild(entity);
			
			if(mGlobals.mUnlockedItemCount > 0){
				// Created only if some item was unlocked at construction time, and placed on the
				// row of the last unlocked item; updateItems moves it only when it exists.
				spriteGlowingItem = new Sprite(35, (mGlobals.mUnlockedItemCount - 1) * space, Globals.getInst().mTexRegionList0.get(22), vbom)
				{
					@Override
					public void setAlpha(float pAlpha) {
						super.setAlpha(pAlpha);
						super.setColor(pAlpha, pAlpha, pAlpha);
						
					}
				};
				entity.attachChild(spriteGlowingItem);
				spriteGlowingItem.setSize(529, 103);
				spriteGlowingItem.setScaleCenter(spriteGlowingItem.getWidth()/2, spriteGlowingItem.getHeight()/2);
				spriteGlowingItem.setColor(1, 1, 1);
				spriteGlowingItem.setAlpha(0.8f);
				// Pulses endlessly, 0.35 s each way, to 1.05 wide and 1.2 tall around the centre
				// set above.
				spriteGlowingItem.registerEntityModifier(
					new LoopEntityModifier(
						new SequenceEntityModifier(
							new ScaleModifier(0.35f, 1, 1.05f, 1, 1.2f),
							new ScaleModifier(0.35f, 1.05f, 1, 1.2f, 1)
						)
					)
				);
			}
			
			for (int i = 0; i < MainActivity.ITEM_COUNT; i++ ) {
				bg[i] = new Sprite(35, space * i, Globals.getInst().mTexRegionList0.get(22), vbom);
				bg[i].setSize(529, 103);
				bg[i].setColor(0, 0, 0, 0.8f);
				entity.attachChild(bg[i]);
				scene.registerTouchArea(bg[i]);
				
				icon[i] = new Sprite(58, space * i + 16, Globals.getInst().mTexRegionList1.get(iconIndex[i]), vbom);
				entity.attachChild(icon[i]);
				
				textTitles[i] = new Text(110, space * i + 25, mGlobals.mFont, "" + MainActivity.ITEM_TITLES[i], vbom);
				textTitles[i].setScale(0.7f);
				textTitles[i].setPosition(150 - (textTitles[i].getWidth() * 1.3f - textTitles[i].getWidth())/2 ,space * i + 25);
				// Items 32 and 34 get a smaller scale and their own offset.
				if(i == 32 || i == 34) {
					textTitles[i].setScale(0.6f);
					textTitles[i].setPosition(150 - (textTitles[i].getWidth() * 1.4f - textTitles[i].getWidth())/2 ,space * i + 25);
				}
				entity.attachChild(textTitles[i]);
				
				spriteLocked[i] = new Sprite(38, space * i, Globals.getInst().mTexRegionList0.get(22), vbom);
				spriteLocked[i].setVisible(true);
				spriteLocked[i].setSize(529, 103);
				spriteLocked[i].setColor(0, 0, 0, 0.6f);
				entity.attachChild(spriteLocked[i]);
				
				// The initial string sets the buffer capacity; "Loooocked" leaves room for
				// "Locked!".
				textLock[i] = new Text(363, space * i + 18, mGlobals.mFont, "Loooocked", vbom);
				textLock[i].setScale(0.75f);
				entity.attachChild(textLock[i]);
				
				// A long initial string reserves buffer capacity for the point thresholds set
				// later.
				textPts[i] = new Text(430, space * i + 47, mGlobals.mFont, "0123456789 p a o i n t spts", vbom);
				textPts[i].setScale(0.8f);
				entity.attachChild(textPts[i]);
				
				textAvailable[i] = new Text(315, space * i, mGlobals.mFont, "   Available in\nFluffy Chu LWP!", vbom);
				textAvailable[i].setScale(0.4f);
				entity.attachChild(textAvailable[i]);
			}
			
			for (int i = 0; i < bgComingSoon.length; i++ ) {
				// These rows follow the real items starting at row ITEM_COUNT and register no
				// touch area.
				bgComingSoon[i] = new Sprite(35, (i + MainActivity.ITEM_COUNT) * space, Globals.getInst().mTexRegionList0.get(22), vbom);
				bgComingSoon[i].setSize(529, 103);
				bgComingSoon[i].setColor(0, 0, 0, 0.8f);
				entity.attachChild(bgComingSoon[i]);
				
				iconComingSoon[i] = new Sprite(58, (i + MainActivity.ITEM_COUNT) * space + 16, Globals.getInst().mTexRegionList1.get(48), vbom);
				entity.attachChild(iconComingSoon[i]);
				
				textTitlesComingSoon[i] = new Text(110, (i + MainActivity.ITEM_COUNT) * space + 25, mGlobals.mFont, "Coming Soon!", vbom);
				textTitlesComingSoon[i].setScale(0.7f);
				
				entity.attachChild(textTitlesComingSoon[i]);
			}
		}
		
		/**
		 * entityY is the finger-to-entity offset at touch down; downY is the touch Y at that
		 * moment.
		 */
		float entityY;
		float downY;
		/**
		 * Each row is first reset to locked, then unlocked if the points reach its threshold, so
		 * rows relock if the points drop.
		 */
		public void updateItems() {
			if(spriteGlowingItem != null) spriteGlowingItem.setPosition(35, (mGlobals.mUnlockedItemCount - 1) * space);
			for (int i = 0; i < MainActivity.ITEM_COUNT; i++ ) {
				textPts[i].setText(""+MainActivity.ITEM_UNLOCK_POINTS[i]);
				spriteLocked[i].setVisible(true);
				textLock[i].setPosition(400, space * i + 10);
				textLock[i].setText("Locked!");
				textAvailable[i].setText("");
				if(mGlobals.mRewardPoint >= MainActivity.ITEM_UNLOCK_POINTS[i]){
					spriteLocked[i].setVisible(false);
					textPts[i].setText("");
					textLock[i].setText("");
					textAvailable[i].setText("   Available in\nFluffy Chu LWP!");
				}
			}
			
			entity.clearEntityModifiers();
			entity.setPosition(0, 345);
			// Target Y brings the last unlocked row into view. For example, 10 unlocked gives
			// -(1200 - 915) = -285; with 0 unlocked the target 915 is held at 345 by the per-frame
			// clamp.
			float end = -(mGlobals.mUnlockedItemCount * space - 915);
			entity.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(0.2f),
					new MoveModifier(1.5f, 0, 0, 345, end, EaseQuadOut.getInstance())
					));
		}
		
	}
}
