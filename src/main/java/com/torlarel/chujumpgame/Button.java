/*
 * Builds touchable buttons from a scene's texture lists. There are two kinds: a two-tile toggle
 * that flips its state on release, and a one-tile push button that fires on release. Each
 * constructor wraps an AnimatedSprite, places it, attaches it to the scene and registers it as a
 * touch area. On press, the touch point is stored in the shared Globals and the sprite shrinks.
 * Each frame the stored point is checked against the sprite's bounds to drop a press that has left
 * the button. Subclasses override the empty hooks to react.
 */
package com.torlarel.chujumpgame;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.ui.activity.BaseGameActivity;

public class Button {
	private Globals mGlobals = Globals.getInst();
	/**
	 * When false, touches are still consumed but ignored. GameOverScene uses this to lock buttons
	 * during its intro animation.
	 */
	private boolean active = true;

	private AnimatedSprite animSprite;
	private boolean pressed;
	/**
	 * Toggle button: tile 0 is the off look (textureIndex0) and tile 1 is the on look
	 * (textureIndex1). Both regions come from one list, chosen by imageType 0 or 1.
	 */
	public Button(Scene parentScene, int X, int Y, int width, int height, int textureIndex0, int textureIndex1, int imageType, final BaseGameActivity activity, boolean state){
		TiledTextureRegion mTextureRegionAnimSprite = null;

		this.state = state;

		if(imageType == 0){
			mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList0.get(textureIndex0).getTexture(),new ITextureRegion[]{
					Globals.getInst().mTexRegionList0.get(textureIndex0),
					Globals.getInst().mTexRegionList0.get(textureIndex1) });
		}

		if(imageType == 1){
			mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList1.get(textureIndex0).getTexture(),new ITextureRegion[]{
					Globals.getInst().mTexRegionList1.get(textureIndex0),
					Globals.getInst().mTexRegionList1.get(textureIndex1) });
		}

		animSprite = new AnimatedSprite(0.0f, 0.0f, mTextureRegionAnimSprite, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// A release only counts if a press on this sprite set pressed first. A press that
				// started elsewhere and ends here does nothing.
				if(this.isVisible() && active){
					if(pSceneTouchEvent.isActionDown()){
						mGlobals.mTouchX = pSceneTouchEvent.getX();
						mGlobals.mTouchY = pSceneTouchEvent.getY();
						animSprite.setScale(0.9f);
						Globals.getInst().mSoundBlip.play();
						pressed = true;
					}
					if(pSceneTouchEvent.isActionUp() && pressed){
						pressed = false;
						animSprite.setScale(1.0f);

						// The state flips on each release. For example, a button created with
						// state false calls onButtonOn and shows tile 1 after one tap, then
						// onButtonOff and tile 0 after the next.
						Button.this.state = !Button.this.state;
						if(Button.this.state){
							onButtonOn();
							animSprite.setCurrentTileIndex(1);
						}
						else{
							onButtonOff();
							animSprite.setCurrentTileIndex(0);
						}
					}
				}
				// Returns true even when hidden or inactive, so the touch is consumed either way.
				return true;
			}

			@Override
			public void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				// Compares the touch point last stored in Globals with the sprite's rectangle. If
				// it lies outside, the press is cancelled, so the following release triggers
				// nothing.
				if(pressed){
					if(mGlobals.mTouchX < animSprite.getX() ||
							mGlobals.mTouchX > animSprite.getX()+animSprite.getWidth() ||
							mGlobals.mTouchY < animSprite.getY() ||
							mGlobals.mTouchY > animSprite.getY()+animSprite.getHeight()){
						pressed = false;
						animSprite.setScale(1.0f);
					}
				}
			}
		};
		// Shows the tile that matches the initial state, before any touch.
		animSprite.setCurrentTileIndex(state == true ? 1 : 0);

		// A width or height of 0 keeps the region's own size.
		if(width != 0 && height != 0)
			animSprite.setSize(width, height);
		animSprite.setPosition(X, Y);
		// Set after the resize so the 0.9 press shrink stays centred on the final size.
		animSprite.setScaleCenter(animSprite.getWidth()/2.0f, animSprite.getHeight()/2.0f);
		parentScene.attachChild(animSprite);
		parentScene.registerTouchArea(animSprite);
	}

	/**
	 * Push button with a single tile. The texture is taken from entry 0 of the chosen list, so the
	 * region at textureIndex is expected to lie on that same texture.
	 */
	public Button(Scene parentScene, int X, int Y, int width, int height, int textureIndex, int imageType, final BaseGameActivity activity){
		TiledTextureRegion mTextureRegionAnimSprite = null;

		if(imageType == 0)
			mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList0.get(0).getTexture(),new ITextureRegion[]{
					Globals.getInst().mTexRegionList0.get(textureIndex) });

		if(imageType == 1)
			mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList1.get(0).getTexture(),new ITextureRegion[]{
					Globals.getInst().mTexRegionList1.get(textureIndex) });

		if(imageType == 2)
			mTextureRegionAnimSprite = new TiledTextureRegion(Globals.getInst().mTexRegionList2.get(0).getTexture(),new ITextureRegion[]{
					Globals.getInst().mTexRegionList2.get(textureIndex) });

		animSprite = new AnimatedSprite(0.0f, 0.0f, mTextureRegionAnimSprite, activity.getVertexBufferObjectManager()){
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if(this.isVisible() && active){
					if(pSceneTouchEvent.isActionDown()){
						mGlobals.mTouchX = pSceneTouchEvent.getX();
						mGlobals.mTouchY = pSceneTouchEvent.getY();
						animSprite.setScale(0.9f);
						Globals.getInst().mSoundBlip.play();
						pressed = true;
					}
					if(pSceneTouchEvent.isActionUp() && pressed){
						// The hook runs before the scale is restored and the press is cleared.
						onButtonUp();
						animSprite.setScale(1.0f);
						pressed = false;
					}
				}
				return true;
			}

			@Override
			public void onManagedUpdate(float pSecondsElapsed) {
				super.onManagedUpdate(pSecondsElapsed);

				if(pressed){
					if(mGlobals.mTouchX < animSprite.getX() ||
							mGlobals.mTouchX > animSprite.getX()+animSprite.getWidth() ||
							mGlobals.mTouchY < animSprite.getY() ||
							mGlobals.mTouchY > animSprite.getY()+animSprite.getHeight()){
						animSprite.setScale(1.0f);
						pressed = false;
					}
				}
			}
		};

		if(width != 0 && height != 0)
			animSprite.setSize(width, height);
		animSprite.setPosition(X, Y);
		animSprite.setScaleCenter(animSprite.getWidth()/2.0f, animSprite.getHeight()/2.0f);
		parentScene.attachChild(animSprite);
		parentScene.registerTouchArea(animSprite);
	}

	public void setPostition(float X, float Y){
		animSprite.setPosition(X, Y);
	}
	/**
	 * Empty hooks: onButtonUp is for push buttons, onButtonOn/onButtonOff for toggles. Owners
	 * override them in anonymous subclasses.
	 */
	public void onButtonUp(){}

	public void onButtonOn(){}
	public void onButtonOff(){}

	public void setActive(boolean bol){
		active = bol;
	}

	private boolean state;

	public void setVisible(boolean bol){
		if(animSprite != null)
			animSprite.setVisible(bol);
	}

	public AnimatedSprite getSprite(){
		return animSprite;
	}

}
