/*
 * Builds the tower game scene: background, hills, four clouds, a rocking penguin, the ice block
 * stack over a ground strip, and the score and perfect-landing texts. Each press calls
 * iceBlocks.create(); beyond six blocks the stack and hills scroll down and the clouds drift,
 * wrapping back above the screen past y 1000. The IceBlocks hooks are overridden to add points in
 * Globals, flash the perfect text, show the tutorial and forward game over. setRestart() puts
 * everything back and sets the paused flag, and an update handler redraws the score each frame.
 */
package com.torlarel.chujumpgame.tower;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.MainActivity;
import com.torlarel.chujumpgame.Utils;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;
import org.andengine.util.modifier.ease.EaseCubicInOut;

public class TowerScene extends Scene  {
	   
	   final int BOOSTER_POSITION = 15;
	         		   
		    // Game Data
		   private Globals globals;
		   private Utils utils;
		   
		   private BaseGameActivity activity;
		   private Camera camera;
		   
		   private VertexBufferObjectManager vbom;

	       /**
	        * Added to level and reward points on every landing, together with
	        * globals.mMultiplierCheeting.
	        */
	       private int scoreMultiplier;
	       
	       ///BG
		    private Sprite background;
		   
		    private Sprite spriteHills;

		    private Sprite spriteCloud1;
		    private Sprite spriteCloud2;
		    private Sprite spriteCloud3;
		    private Sprite spriteCloud4;

		    /**
		     * Parent of the ground and the IceBlocks group; moving it scrolls the whole stack.
		     */
		    Entity groupIceBlocks;
		    private Sprite spriteGround;
		   
	        IceBlocks iceBlocks;
	        
	        Tutorial tutorial;
		    private Text textPoints;
 		    private Text textPerfect;
		    
		    public TowerScene(BaseGameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom) {

				globals = Globals.getInst();
				utils = Utils.getInst();

				scoreMultiplier = 1;
		    	
    			activity = pActivity;		 
    			camera = pCamera;
    			
    			vbom = pVbom;

				////BG0	
			  	  background = Utils.getInst().makeDitheredSprite(0, 0, globals.mTexRegionList0.get(0), pVbom);
			      // Stretched to the full camera size.
			      background.setSize(pCamera.getWidth(),pCamera.getHeight());
			      attachChild(background);
					
			      /////Hills level 2
			      spriteHills = Utils.getInst().makeDitheredSprite(0, 641, globals.mTexRegionList2.get(5), pVbom);
			      attachChild(spriteHills);
                  Utils.getInst().resizeSpriteSize(spriteHills, 2);

		   	      /////Clouds levels 2
			      spriteCloud1 = Utils.getInst().makeDitheredSprite(350, -320, globals.mTexRegionList2.get(2), pVbom);
			      attachChild(spriteCloud1);		 
			      spriteCloud2 = Utils.getInst().makeDitheredSprite(0, -100, globals.mTexRegionList2.get(2), pVbom);
			      attachChild(spriteCloud2);		 
			      spriteCloud3 = Utils.getInst().makeDitheredSprite(200, 100, globals.mTexRegionList2.get(2), pVbom);
			      attachChild(spriteCloud3);		 
			      spriteCloud4 = Utils.getInst().makeDitheredSprite(50, 300, globals.mTexRegionList2.get(2), pVbom);
			      attachChild(spriteCloud4);  
			      
			      
			      ///Blocks level 2
			      attachChild(groupIceBlocks = new Entity());
				  // The ground's y of 926 sits under the base block, which spans y 847 to 927 in
				  // the same coordinates.
				  groupIceBlocks.attachChild(spriteGround = new Sprite(0, 926, globals.mTexRegionList2.get(4), pVbom) );		  
			 
			      //Penguin level 2
			      Sprite spritepPengu = new Sprite(60, 140, globals.mTexRegionList2.get(3), pVbom);
			      attachChild(spritepPengu);

			      // Rotation pivots on the horizontal middle, 50 down from the top; the penguin
			      // rocks between -5 and 5 degrees, 3 s each way, while the second loop bobs it
			      // between y 100 and 160, 5 s each way. Both loops run together.
			      spritepPengu.setRotationCenter(spritepPengu.getWidth()/2, 50);
			      spritepPengu.registerEntityModifier( new LoopEntityModifier( new SequenceEntityModifier(
			    		  new RotationModifier(3, -5,5,EaseCubicInOut.getInstance()),      		
			    		  new RotationModifier(3, 5,-5,EaseCubicInOut.getInstance())      		
			      )));		

			      spritepPengu.registerEntityModifier( new LoopEntityModifier( new SequenceEntityModifier(
			    		  new MoveYModifier(5, 100, 160, EaseCubicInOut.getInstance()),
			    		  new MoveYModifier(5, 160, 100, EaseCubicInOut.getInstance())
			      )));		
				  
			      // No hook runs during construction, since the IceBlocks constructor never calls
			      // create(); so tutorial and textPerfect, assigned further down, exist by the
			      // time onPreviewTutorial and onPerfectLanding use them.
			      iceBlocks  = new IceBlocks(activity,groupIceBlocks,vbom) {
	 
						@Override
						public void onGameOver() {
							// onShowGameOver() is empty in this class, so the game-over reaction
							// has to come from an override.
							TowerScene.this.onShowGameOver();
						}
						
						////////
						@Override
						public void onLanding() {
							// Also fires twice from iceBlocks.reset(), which setRestart offsets
							// with the -2 start and by restoring the reward points.
							earnPoint();	
						}
						
						///Perfect landing
						@Override
						public void onPerfectLanding(){
							// One extra point on top of what onLanding adds for the block placed
							// in the same create() call.
							earnExtraPoints();
	                    	globals.mSoundPerfect.play();
	                    	
	         			    // Clearing first restarts the fade from full opacity when perfects
	         			    // come back to back, rather than leaving an older fade running.
	         			    textPerfect.clearEntityModifiers();
						    textPerfect.setAlpha(1);    
						    // Fades over 1 s; through the setAlpha override the colour darkens
						    // with it.
						    textPerfect.registerEntityModifier( new AlphaModifier(1, 1, 0));
						    
						};
						
						////Show dialog of preview of the swinging block
						@Override
						public void onPreviewTutorial() {
							tutorial.preview();
						};							    	  	
					};

					tutorial = new Tutorial(this,vbom);	
			
		        ///Score on default layer, front of game
			 	textPoints = new Text(180, 50, globals.mStrokeFont, "1234567890", activity.getVertexBufferObjectManager());
				// The ten-character placeholder sets how much text the object can hold; the update
				// handler swaps in the score.
				textPoints.setScale(2);
				attachChild(textPoints);
				
				    			
		        ///Perfect +1 score 
		        textPerfect = new Text(150, 400, globals.mFont, "Perfect! +1 point", activity.getVertexBufferObjectManager()) {
	 			            
	        	@Override
			    public void setAlpha(float pAlpha) {    
			        super.setAlpha(pAlpha);
			        super.setColor(pAlpha, pAlpha, pAlpha);
			    }             
	        };
	        textPerfect.setScale(1.4f);
	        // Hidden until the first perfect landing.
	        textPerfect.setAlpha(0);
	        attachChild(textPerfect);
		    
			setOnSceneTouchListener(new IOnSceneTouchListener() {
				@Override
				public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

					// Stored for every touch action, not only presses.
					globals.mTouchX = pSceneTouchEvent.getX();
					globals.mTouchY = pSceneTouchEvent.getY();
							
					switch (pSceneTouchEvent.getAction()) {
	                // Only a press places a block; other actions fall through to default and are
	                // still consumed.
	                case TouchEvent.ACTION_DOWN:
			   		
	        	       ////Adding timer for advertisement
	        	       globals.adTimer += 1;
	       	          
	        	      ///Create block
					  iceBlocks.create();      	
					  // Scrolling starts at seven blocks. Each block adds 80 to the stack's target
					  // y and 40 to the hills', so the hills move at half speed: at 7 blocks the
					  // stack goes to 140 and the hills to 681. The top block, at 847 - (n-1)*80
					  // inside the group, ends on screen y 507 for any n.
					  if (iceBlocks.getCount() > 6) {
					    groupIceBlocks.registerEntityModifier(new MoveYModifier(1,groupIceBlocks.getY(),iceBlocks.getCount()*80 -420));
					    spriteHills.registerEntityModifier(new MoveYModifier(1,spriteHills.getY(),iceBlocks.getCount()*40 + 401));
	 
					    // Each press moves every cloud 50 further down over 1 s from wherever it
					    // currently is.
					    spriteCloud1.registerEntityModifier(new MoveYModifier(1,spriteCloud1.getY(),spriteCloud1.getY()+50));
					    spriteCloud2.registerEntityModifier(new MoveYModifier(1,spriteCloud2.getY(),spriteCloud2.getY()+50));
					    spriteCloud3.registerEntityModifier(new MoveYModifier(1,spriteCloud3.getY(),spriteCloud3.getY()+50));
					    spriteCloud4.registerEntityModifier(new MoveYModifier(1,spriteCloud4.getY(),spriteCloud4.getY()+50));
					    
					    ///Clouds out of screen
					    if (spriteCloud1.getY()>1000) {
					        // Modifiers are cleared first so the move just registered does not
					        // pull the cloud back down. The check reads the position before that
					        // move takes effect, so a cloud wraps on the press after it passes y
					        // 1000.
					        spriteCloud1.clearEntityModifiers();
					        spriteCloud1.setPosition(350, -260);
					    }
					    
					    if (spriteCloud2.getY()>1000) {
					        spriteCloud2.clearEntityModifiers();
					        spriteCloud2.setPosition(0, -260);
					    }

					    if (spriteCloud3.getY()>1000) {
					        spriteCloud3.clearEntityModifiers();
					        spriteCloud3.setPosition(200, -260);
					    }

					    if (spriteCloud4.getY()>1000) {
					        spriteCloud4.clearEntityModifiers();
					        spriteCloud4.setPosition(50, -260);
					    }
						        
					  }
					  
					break;

					default:

					}

					return true;
				}
	        });
			
			// Registered on this scene, so the score text is refreshed on each scene update.
			createUpdateHandler(this);

		    }

		 ///Funcs
		  public void onShowGameOver() {}			
		         
		  /**
		   * Entity modifiers are cleared first so scroll and drift moves still running cannot
		   * overwrite the positions set below.
		   */
		  public void setRestart() {	
		    globals.mSoundMusic.setVolume(1);
				
			groupIceBlocks.clearEntityModifiers();
		    spriteHills.clearEntityModifiers();

		    spriteCloud1.clearEntityModifiers();
		    spriteCloud2.clearEntityModifiers();
		    spriteCloud3.clearEntityModifiers();
		    spriteCloud4.clearEntityModifiers();
			
		    // Set before iceBlocks.reset(), whose two landings each add scoreMultiplier +
		    // mMultiplierCheeting. The reward points they add are taken back after it.
		    scoreMultiplier = 1;
	        globals.mLevelPoints = -2; // it will increase to 0 on platform post creation;       

	        int rewardPoint = globals.mRewardPoint;
			iceBlocks.reset();
			globals.mRewardPoint = rewardPoint;
				
			// Reset positions
            spriteGround.setPosition(0, 926);
            // Moving the group back to 0 undoes all stack scrolling, matching the new base block
            // at y 847.
            groupIceBlocks.setPosition(0,0);

            spriteHills.setPosition(0, 641);
            spriteCloud1.setPosition(350, -320);
            spriteCloud2.setPosition(0, -100);
            spriteCloud3.setPosition(200, 100);
            spriteCloud4.setPosition(50, 400);
            
			background.setColor(1, 1, 1,1);  	  
		    // Leaves the game marked paused in Globals.
		    globals.mGamePaused = true;
		   
		}
		  
	   	 
	   /**
	    * Example: multiplier 1 and mMultiplierCheeting 0 add 1 to each total; the reward total is
	    * then clamped to MainActivity.MAX_REWARD_POINTS, while level points have no cap.
	    */
	   private void earnPoint() {
			globals.mLevelPoints += scoreMultiplier + globals.mMultiplierCheeting;
			globals.mRewardPoint += scoreMultiplier + globals.mMultiplierCheeting;
			if (globals.mRewardPoint > MainActivity.MAX_REWARD_POINTS) {
				globals.mRewardPoint = MainActivity.MAX_REWARD_POINTS;
			}
	   }
	   
   	   /**
   	    * A flat +1 that ignores the multiplier, with the same reward cap.
   	    */
   	   private void earnExtraPoints() {
   		   globals.mLevelPoints += 1;
   		   globals.mRewardPoint += 1;
   		   if (globals.mRewardPoint > MainActivity.MAX_REWARD_POINTS) {
   			   globals.mRewardPoint = MainActivity.MAX_REWARD_POINTS;
   		   }
	   }
	   
	    ////Update loop
	   private void createUpdateHandler(Scene sceneIn) {
			sceneIn.registerUpdateHandler(new IUpdateHandler() {

			 @Override
			 public void onUpdate(final float pSecondsElapsed) {
        	
				 // Re-centred every frame because the text width changes with the digit count: x
				 // is half the camera width minus half the text width, less 30, at y 40.
				 textPoints.setPosition(camera.getWidth()*0.5f - textPoints.getWidth()*0.5f - 30,40);
				 // The score is read from Globals each frame, so any change to mLevelPoints shows
				 // on the next update.
				 textPoints.setText("" + globals.mLevelPoints );
			 						 
		 	  }

		      // Nothing to reset; the handler holds no state of its own.
		      @Override
		      public void reset() { }

			});
	   }
  	   			    
}
