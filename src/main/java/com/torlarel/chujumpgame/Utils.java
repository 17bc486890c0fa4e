package com.torlarel.chujumpgame;

import android.util.Log;

import java.util.Random;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/*
 * This class contains useful methods that are used in several places in the game.
 */
public class Utils {
	
	/*
	 * //////////////////////////
	 * //initialization
	 * //////////////////////////
	 */
	/*
	 * This class is used on different places in the game
	 * so it is made as a Singleton.
	 */
    private static Utils instance;
    private Globals mGlobals = Globals.getInst();
    private Random mRandom;
    
    long mFirstTapTime = 0;
    long mSecondTapTime = 0;
    int mTapCounter;
    
	/*
	 * //////////////////////////
	 * //constructor
	 * //////////////////////////
	 */
	/*
	 * Prevent users from creating a new Utils but make a Singleton instead.
	 */
    private Utils() {
    	this.mRandom = new Random();
    }
    
	/*
	 * //////////////////////////
	 * //public methods
	 * //////////////////////////
	 */
	/*
	 * Returns an instance of the Utils class (Singleton).
	 */
    public synchronized static Utils getInst() {
        // Synchronized, so concurrent first calls still create only one instance.
        if(instance == null) {
            instance = new Utils();
        }
        return instance;
    }
    
	/*
	 * AndEngine:
	 * Creates a sprite that is drawn with dithering enabled.
	 * Param: x and y position in pixels, texture to draw, buffer to draw from.
	 * Returns a ready created sprite.
	 */
	public Sprite makeDitheredSprite(int pX, int pY, TextureRegion pTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		Sprite sprite = new Sprite(pX, pY, pTextureRegion, 
				pVertexBufferObjectManager) {
			 @Override
	            protected void preDraw(GLState pGLState, Camera pCamera) {
	  
	                // Dithering is switched on before super.preDraw so it is already in effect
	                // when the sprite draws.
	                pGLState.enableDither();
	  
	                super.preDraw(pGLState, pCamera);
	            }
		};
		return sprite;
	}
	
	/*
	 * Resize sprite by using scaling factor.
	 */	
	public void resizeSpriteSize(Sprite pSprite, float pScale){
		// Scales the current size. For example, 64x32 at scale 1.5 becomes 96x48.
		pSprite.setWidth(pSprite.getWidth()*pScale);
		pSprite.setHeight(pSprite.getHeight()*pScale);
	}
	
	/*
	 * Generates a float random value between pMin and pMax.
	 */
	public float randomInRange(float pMin, float pMax) {
	    // nextFloat is in [0, 1), so the result is in [pMin, pMax). For example, 2..5 with a draw
	    // of 0.5 gives 3.5.
	    return pMin + (pMax - pMin) * mRandom.nextFloat(); 
	}

	/*
	 * Simple debug info method.
	 */
	public void log(String pLogText){
		Log.d("###############", pLogText);
	}
	
	/*
	 * Returns -1 or 1 at random.
	 */
	public int randomSign(){
		int p = mRandom.nextInt(2);
		// nextInt(2) gives 0 or 1; 0 is mapped to -1, so both signs are equally likely.
		if(p == 0){p = -1;}
		return p;
	}
	
	/*
	 * Generates a random value in the given range
	 */
	public int randomInt(int pFrom, int pTo){
	    // Both ends are inclusive. For example, 3..6 gives nextInt(4) + 3. If pTo < pFrom the
	    // bound is not positive and nextInt throws IllegalArgumentException.
	    return mRandom.nextInt(pTo - pFrom + 1) + pFrom;
	}
	
	/*
	 * Get A B positive difference
	 */
	public float getABSDiference(float valueA, float valueB){
		float r;
		float nVA = Math.abs(valueA);
		float nVB = Math.abs(valueB);
		
		// Compares magnitudes, not signed positions. For example, (-5, 3) gives |5 - 3| = 2, not
		// 8.
		r = Math.abs(nVA - nVB);
		
		return r;
	}
}
