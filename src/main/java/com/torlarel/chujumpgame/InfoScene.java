/*
 * Builds the information screen as an AndEngine scene: a full-screen background, a translucent
 * overlay, a centred title, description text, three powerup icons with captions, and soundtrack
 * credits. Textures and the font come from the shared Globals singleton, so its texture list must
 * hold at least 37 entries before create runs. create keeps the scene it builds for getScene, and
 * onResetScene only clears a global flag.
 */
package com.torlarel.chujumpgame;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class InfoScene {
	private BaseGameActivity activity;
	private VertexBufferObjectManager vbom;
	private Camera camera;
	private Globals mGlobals = Globals.getInst();
	private Scene scene;
	
	public InfoScene(BaseGameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom) {
		activity = pActivity;
		camera = pCamera;
		vbom = pVbom;
	}
        
        /**
         * Each call builds a fresh scene and replaces the stored one; children attached later draw
         * over earlier ones, so the overlay sits above the background and all text sits above
         * both.
         */
        public Scene create() {
            scene = new Scene();
		
		Sprite spriteInfoBg0 = new Sprite(0, 0, mGlobals.mTexRegionList0.get(5), vbom);
		spriteInfoBg0.setSize(camera.getWidth(), camera.getHeight());
		scene.attachChild(spriteInfoBg0);
		
		// The overlay starts at -5 and is 10 larger in each dimension, so it overhangs every edge
		// by 5 and leaves no gap at the borders. Its 0.8 alpha lets the background show through.
		Sprite spriteInfoBg = new Sprite(-5, -5, mGlobals.mTexRegionList0.get(16), vbom);
		spriteInfoBg.setSize(camera.getWidth() + 10, camera.getHeight() + 10);
		spriteInfoBg.setAlpha(0.8f);
		scene.attachChild(spriteInfoBg);
		
		Text textInfoTitle = new Text(0, 0, mGlobals.mFont, "Information", vbom);
		textInfoTitle.setScale(1.8f);
		// The centring uses the unscaled width, which works because scaling happens around the
		// text's centre. With a 480-wide camera and 200-wide text, x is 140.
		textInfoTitle.setPosition(camera.getWidth() / 2 - textInfoTitle.getWidth() / 2, 50);
		scene.attachChild(textInfoTitle);
		
		String text = "Fluffy Chu mini games are directly\n" +
					  "connected to Fluffy Chu Live\n" +
				      "Wallpaper! You can unlock lots\n" +
					  "of items and features for Fluffy\n" +
					  "Chu Live Wallpaper by playing\n" +
					  "mini games.\n\n" +
					  "               Have fun!";
		
		// Scaling shrinks text around its centre, so the negative x values here and below pull the
		// visible left edge back into view.
		Text textInfo = new Text(-50, 70, mGlobals.mFont, text, vbom);
		textInfo.setScale(0.7f);
		scene.attachChild(textInfo);
		
		Sprite sprite = new Sprite(50, 490, mGlobals.mTexRegionList0.get(24), vbom);
		Utils.getInst().resizeSpriteSize(sprite, 0.8f);
		scene.attachChild(sprite);
		
		text = "Powerup to double point count";
		Text textPow2 = new Text(-32, 490, mGlobals.mFont, text, vbom);
		textPow2.setScale(0.5f);
		scene.attachChild(textPow2);
		
		sprite = new Sprite(50, 590, mGlobals.mTexRegionList0.get(35), vbom);
		Utils.getInst().resizeSpriteSize(sprite, 0.8f);
		scene.attachChild(sprite);
		
		text = "Special x3 powerup to triple\npoint count! INTERNET must be ON!";
		Text textInfo2 = new Text(-60, 560, mGlobals.mFont, text, vbom);
		textInfo2.setScale(0.5f);
		scene.attachChild(textInfo2);
		
		sprite = new Sprite(50, 690, mGlobals.mTexRegionList0.get(36), vbom);
		Utils.getInst().resizeSpriteSize(sprite, 0.8f);
		scene.attachChild(sprite);
		
		text = "New special x4 powerup to quadruple\npoint count for 20 seconds!\nINTERNET must be ON!";
		Text textInfo3 = new Text(-75, 635, mGlobals.mFont, text, vbom);
		textInfo3.setScale(0.5f);
		scene.attachChild(textInfo3);
		
		text = "Soundtrack credits:";
		Text textCredit = new Text(-40, 800, mGlobals.mFont, text, vbom);
		textCredit.setScale(0.7f);
		scene.attachChild(textCredit);
		
		text = "'Super Circus'\n" +
				"Kevin MacLeod (incompetech.com)\n" +
				"Licensed under Creative Commons: By Attribution 3.0\n" +
				"http://creativecommons.org/licenses/by/3.0/";

		Text textCredits = new Text(-275, 800, mGlobals.mFont, text, vbom);
		textCredits.setScale(0.48f);
		scene.attachChild(textCredits);

		return scene;
        }
        
        /**
         * Clears the shared mNewSignInfo flag and leaves the scene untouched.
         */
        public void onResetScene() {
        	mGlobals.mNewSignInfo = false;
        }
        
        /**
         * Returns null until create has run, and the most recently built scene after that.
         */
        public Scene getScene() {
    		return scene;
        }
}
