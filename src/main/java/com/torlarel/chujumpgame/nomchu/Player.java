/*
 * Builds the player's mouth sprite on the given scene, together with a hidden smoke sprite and an
 * explosion animation, and tracks whether the mouth is open. While Globals.gameOver is false,
 * pressing the sprite shows tile 1 and sets mouthOpen, and lifting shows tile 0 and clears it;
 * isMouthOpen() hands that flag to callers. update(), restart() and onEatBomb() all force the
 * mouth shut. restart() also hides smoke and explosion and re-registers the touch area.
 */
package com.torlarel.chujumpgame.nomchu;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.Utils;

import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class Player {

	final int GRAVITY = 1100;
	final int ADD_FORCE = 1780;
	final int CONSUME_FORCE = 2200;

	private Globals mGlobals = Globals.getInst();
	private Utils mUtils = Utils.getInst();

	/**
	 * One 100 ms entry per explosion tile; onEatBomb passes this array to animate, so its length
	 * has to match the seven regions given to spriteBoom.
	 */
	private long[] frameDurration = {100, 100, 100, 100, 100, 100, 100};
		
	private AnimatedSprite playerSprite;
	private Sprite spriteSmoked;
	private AnimatedSprite spriteBoom;
	
	private Scene mScene;
	
    private boolean mouthOpen;
	
    public Player(float pX, float pY, Scene gameScene, BaseGameActivity pActivity, VertexBufferObjectManager pVbom) {

	   mScene = gameScene;

		// Tile 0 is region 75 and tile 1 region 74; the touch handler treats 0 as closed and 1 as
		// open. The tiled region is built on the texture of region 0.
		playerSprite = new AnimatedSprite(pX, pY, new TiledTextureRegion(mGlobals.mTexRegionList1.get(0).getTexture(), 
				mGlobals.mTexRegionList1.get(75), mGlobals.mTexRegionList1.get(74)), pVbom) {

    	@Override
    	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
    		if (!mGlobals.gameOver) {
    		
    		  if(pSceneTouchEvent.isActionDown()){
		
				   setCurrentTileIndex(1);
    		       mouthOpen = true;

    			}
    			if (pSceneTouchEvent.isActionUp()){

    				setCurrentTileIndex(0);
      			    mouthOpen = false;
      			    
    		    }   		

    		}

    		// Returning true consumes the touch even after game over, when the mouth state is left
    		// untouched.
    		return true;
    	}    	
  
        };
    	mScene.attachChild(playerSprite);		

        playerSprite.setSize(268, 246);
        playerSprite.setCurrentTileIndex(0);
        
        // Scale pivot at the bottom middle, so the squash in onEatCakeAction shrinks the sprite
        // toward its lower edge instead of about its centre.
        playerSprite.setScaleCenter(playerSprite.getWidth()/2,playerSprite.getHeight());
        
        spriteSmoked = new Sprite(pX, pY, mGlobals.mTexRegionList1.get(58), pVbom);
        mScene.attachChild(spriteSmoked);
        mUtils.resizeSpriteSize(spriteSmoked, 3f);
        spriteSmoked.setVisible(false);
      
        spriteBoom = new AnimatedSprite(pX, pY-100, new TiledTextureRegion(mGlobals.mTexRegionList1.get(0).getTexture(), 
                mGlobals.mTexRegionList1.get(60), mGlobals.mTexRegionList1.get(61)
     			,mGlobals.mTexRegionList1.get(62),mGlobals.mTexRegionList1.get(63)
     			,mGlobals.mTexRegionList1.get(64),mGlobals.mTexRegionList1.get(65)
     			,mGlobals.mTexRegionList1.get(71)
     			), pVbom);
        mScene.attachChild(spriteBoom);
        mUtils.resizeSpriteSize(spriteBoom, 5f);
           	
		// Without this registration onAreaTouched never fires and the mouth cannot open.
		mScene.registerTouchArea(playerSprite);
		      	
	}
    
    public void update() {
    	
    	/////Game over: close the mouth
       if (mGlobals.gameOver) {
    	
    	   // Touches are ignored once gameOver is set, so a mouth held open at that moment would
    	   // never get its touch-up; this closes it.
    	   playerSprite.setCurrentTileIndex(0);
  		   mouthOpen = false;
    	}

    }
    
    public void restart() {
    	
	    playerSprite.setCurrentTileIndex(0);
	    mouthOpen = false;
			        
        ////Clear smoke
	    spriteSmoked.setVisible(false);
	            	
    	////Make touchable again
        unregisterTouchArea();
        // Unregistering first keeps repeated restarts from putting the same sprite in the touch
        // list more than once.
        mScene.registerTouchArea(playerSprite);
		
		///Hide explosion
        spriteBoom.setVisible(false);
       
    }
	    
    public void unregisterTouchArea() {
	    mScene.unregisterTouchArea(playerSprite);	
    }

	public void onEatBomb() {
    	        	
		///Show smoked
      	spriteSmoked.setVisible(true);          	
               	
      	///Close player mouth
	    playerSprite.setCurrentTileIndex(0);
	    mouthOpen = false;

    	mGlobals.soundBombExplode.play();  
    	
	    ///Show additional boom explosion
	    spriteBoom.setVisible(true);		    
		// false plays the seven frames once, about 700 ms in all, and the explosion then stays
		// visible until restart() hides it.
		spriteBoom.animate(frameDurration,false);  	

    }

	  public void onEatCakeAction() {
		  // Two 0.1 s steps: the height scale drops from 1 to 0.8 and returns to 1, while the
		  // width scale stays at 1.
		  playerSprite.registerEntityModifier(new SequenceEntityModifier(
                new ScaleModifier(0.1f, 1, 1, 1, 0.8f),
                new ScaleModifier(0.1f, 1, 1, 0.8f, 1)
      	        ));
	
	  }
      	  
		
  	public boolean isMouthOpen() { return mouthOpen; }  
  	 			
}
