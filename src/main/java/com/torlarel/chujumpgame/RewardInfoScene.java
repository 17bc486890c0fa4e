/*
 * Full-screen reward information overlay, built entirely in its constructor. It holds a
 * background, a translucent dimming layer, a title with a gift icon, explanatory text and a check
 * box. The check box mirrors mGlobals.mShowRewardInfoMssage both ways: it starts from the current
 * value and writes the flag on each toggle. Touch events go to the activity, which must implement
 * IOnSceneTouchListener or the constructor's cast throws.
 */
package com.torlarel.chujumpgame;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class RewardInfoScene extends Scene{
	// =============================================
	// FIELDS
	// =============================================
	private Globals mGlobals = Globals.getInst();
	private BaseGameActivity activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;
	private Entity infoEntity;
	private Button buttonCancel, buttonCheckBox;

	
	// =============================================
	// CONSTRUCTOR
	// =============================================
	
	public RewardInfoScene(BaseGameActivity pActivity, Camera pCamera,
			VertexBufferObjectManager pVbom) {
		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;
		
		// Main info entity; the info items are created as its children.
		infoEntity = new Entity();
		// Moves every child by (-20, -40), so the child coordinates below are relative to that
		// shifted origin.
		infoEntity.setPosition(-20, -40);
		attachChild(infoEntity);
		
		Sprite spriteInfoBg0 = new Sprite(0, 0, mGlobals.mTexRegionList0.get(5), vbom);
		spriteInfoBg0.setSize(camera.getWidth(), camera.getHeight());
		infoEntity.attachChild(spriteInfoBg0);

		// Starting at -5 and sized 10 larger than the camera, this layer overhangs each edge by 5
		// units. Alpha 0.7 lets the first background show through.
		Sprite spriteInfoBg = new Sprite(-5, -5, mGlobals.mTexRegionList0.get(16), vbom);
		spriteInfoBg.setSize(camera.getWidth()+10, camera.getHeight()+10);
		spriteInfoBg.setAlpha(0.7f);
		infoEntity.attachChild(spriteInfoBg);
		
		
		Text rewartInfoTitle = new Text(125, 210, mGlobals.mFont, "Rewards Info", vbom);
		rewartInfoTitle.setScale(1.1f);
		infoEntity.attachChild(rewartInfoTitle);
		
		Sprite gift = new Sprite(445, 206, Globals.getInst().mTexRegionList0.get(15), vbom);
		infoEntity.attachChild(gift);

		Text rewartInfo = new Text(0, 280, mGlobals.mFont,
				"All the unlocked items and\n" +
				"features are used for Fluffy\n" +
				"Chu Live Wallpaper.\n" + 
				"\n" + 
				"Make sure to download and\n" +
				"install Fluffy Chu Live\n" + 
				"Wallpaper to enjoy all the\n" +
				"unlocked items and\n" +
				"features!", vbom);
		rewartInfo.setScale(0.7f);
		infoEntity.attachChild(rewartInfo);
		
		    
		    // -----------------------
		    // Check box
		    // -----------------------
			buttonCheckBox = new Button(this, 60, 760, 0, 0, 18, 19, 0, activity, mGlobals.mShowRewardInfoMssage) {
				@Override
				public void onButtonOn() {
					// Only the Globals field changes here; it reaches storage when
					// Preferences.save() writes mShowRewardInfoMssage.
					mGlobals.mShowRewardInfoMssage = true;
				}
				@Override
				public void onButtonOff() {
					mGlobals.mShowRewardInfoMssage = false;
				}
			};
			Text textCheckBox = new Text(125, 800, mGlobals.mFont, "Show info next time", vbom);
			textCheckBox.setScale(0.8f);
			infoEntity.attachChild(textCheckBox);
			
			// Finally, set the onSceneTouchListener of the scene to be the activity
			setOnSceneTouchListener((IOnSceneTouchListener) activity);
	}
	
}
