/*
 * Runs the stacking mechanic: each create() freezes the swinging top block, compares it with the
 * block below, trims any overhang beyond the tolerance and sends the cut part falling, then,
 * unless the game has ended, appends a new block that swings sideways above. The list runs bottom
 * to top, so its last entry is the moving block and getPrevBlock() is the one it lands on.
 * Landing, scoring, game-over and tutorial events go to empty hook methods for a subclass to
 * override. reset() disposes the stack and calls create() twice.
 */
package com.torlarel.chujumpgame.tower;

import com.torlarel.chujumpgame.Globals;
import com.torlarel.chujumpgame.Utils;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveByModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationByModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.activity.BaseGameActivity;

public class IceBlocks {

	// Game Data
	Globals globals;
	Utils utils;
	
	VertexBufferObjectManager vbom;
	public ArrayList<Sprite> block;
	Sprite spritePiece;

	/**
	 * Seconds per swing leg; starts at 2 and each added block takes 0.025 off until it is no
	 * longer above 1.2.
	 */
	float speed;
	
	/**
	 * Horizontal tolerances in pixels: within 2 of the lower block's x counts as perfect, within 4
	 * as good, and overhangs of up to 4 are left uncut.
	 */
	final int ACC_GOOD = 4;
	final int ACC_PERF = 2;
	Entity group;
	
	/**
	 * Set once a block misses; while it is true create() adds no new block, until reset() clears
	 * it.
	 */
	private boolean gameOver;
	
	public IceBlocks(BaseGameActivity pActivity,Entity pEntity, VertexBufferObjectManager pVbom) {

		globals = Globals.getInst();
		utils = Utils.getInst();
		block = new ArrayList<Sprite>();
		
		speed= 2f;
		
		group = new Entity();
		
		vbom = pVbom;
		
		pEntity.attachChild(group);
		
        ///Piece of block
		spritePiece = new Sprite(0, 0, globals.mTexRegionList2.get(1), pVbom) {
       
	        // Every alpha change also sets red, green and blue to the same value, so the falling
	        // piece darkens as it fades and loses the block tint copied onto it.
	        @Override
		    public void setAlpha(float pAlpha) {    
		        super.setAlpha(pAlpha);
		        super.setColor(pAlpha, pAlpha, pAlpha);
		    }             
        };    	        
     	group.attachChild(spritePiece);
     	// Alpha 0 keeps the single shared piece hidden until the first overhang is cut; being in
     	// group, it scrolls with the stack.
     	spritePiece.setAlpha(0f);
        

	}
	
	/**
	 * Clearing the top block's modifiers stops its swing, so it is measured and left exactly where
	 * the tap caught it.
	 */
	public void create() {		
		
        ////Clear prev block modifiers
		if (block.size() > 0)
		   getCurBlock().clearEntityModifiers();

		////Trim the current block against the previous one
		if (block.size() > 1) {
			
			///Right edges of the current and previous block
		    float w1 = getCurBlock().getX() + getCurBlock().getWidth();
		    // w1 and w2 are right edges. Example with the lower block at x 100: a top block at
		    // 101.5 is perfect, at 103 good, at 105 neither.
		    float w2 = getPrevBlock().getX() + getPrevBlock().getWidth();
		    
          	///Checking for perfect landing , getting points
	   	   if ((getCurBlock().getX() >= getPrevBlock().getX()-ACC_PERF) && (getCurBlock().getX() <= getPrevBlock().getX()+ACC_PERF))  {
	          // The perfect bonus needs more than two blocks and a live game, so the first
	          // swinging block after the base never earns it; the good branch has no such check.
	          if ( (block.size()>2) && (!gameOver) ) {
	        	 	        	 
	        	onPerfectLanding();
			   }		            
	       ///Checking for good landing , getting pts	
	   	   } else if ( (getCurBlock().getX() >= getPrevBlock().getX()-ACC_GOOD) && (getCurBlock().getX() <= getPrevBlock().getX()+ACC_GOOD)) {
	   		  
	   			onGoodLanding();
	                   			
	        }
	   	   
	   	   ///Overhang on the right
	   	   if (w1 > w2 + ACC_GOOD) {
	   	   
	   		   // Example: lower block x 100, width 200 (w2 300); top block x 150, width 200 (w1
	   		   // 350). The 50 overhang is cut, leaving width 150 with its right edge on 300.
	   		   getCurBlock().setSize(getCurBlock().getWidth() - (w1 - w2) ,getPrevBlock().getHeight() );
	   		   /////Add block piece
        	   spritePiece.clearEntityModifiers();
			   // The piece is capped at the lower block's width, which matters when the top block
			   // missed completely and the overhang is wider than that.
			   if (w1 - w2 < getPrevBlock().getWidth())
			       spritePiece.setSize( w1 - w2 ,getCurBlock().getHeight());
			   else
				   spritePiece.setSize(getPrevBlock().getWidth(),getCurBlock().getHeight());
					      		   
			   ///Cut piece falls off the right side
        	   spritePiece.setColor(getCurBlock().getColor());
               spritePiece.setRotation(0);
	           // Placed at the trimmed right edge, the piece covers exactly the strip just
	           // removed.
	           spritePiece.setPosition(getCurBlock().getX()+getCurBlock().getWidth(), getCurBlock().getY());
	           
			   // Over one second the piece drifts 10 right and 80 down while fading out and
			   // turning 30 degrees; the earlier clearEntityModifiers cuts off any previous
			   // piece's fall.
			   spritePiece.registerEntityModifier(new MoveByModifier(1,10,80));
			   spritePiece.registerEntityModifier(new AlphaModifier(1, 1, 0));
			   spritePiece.registerEntityModifier(new RotationByModifier(1,30));
	   	   
	   	   }
	   	   
	   	  ///Overhang on the left
	      if (getCurBlock().getX() < getPrevBlock().getX() - ACC_GOOD) {
	    	  
       	      /////Add block piece
       	      spritePiece.clearEntityModifiers();
			  // Example: lower block x 100, top block x 60, width 200 (w1 260): the piece is 40
			  // wide.
			  if (getPrevBlock().getX() - getCurBlock().getX() < getPrevBlock().getWidth())
			      spritePiece.setSize(getPrevBlock().getX() - getCurBlock().getX() ,getCurBlock().getHeight());			     
		      else 
			      spritePiece.setSize(getPrevBlock().getWidth(),getCurBlock().getHeight());	
				   			
			  ///Cut piece falls off the left side
       	      spritePiece.setColor(getCurBlock().getColor());
              spritePiece.setRotation(0);
	          // The piece is placed before the block is trimmed, so it takes the block's old left
	          // edge; doing the trim first would misplace it.
	          spritePiece.setPosition(getCurBlock().getX(), getCurBlock().getY());
			  spritePiece.registerEntityModifier(new MoveByModifier(1,-10,80));
			  spritePiece.registerEntityModifier(new AlphaModifier(1, 1, 0));
			  spritePiece.registerEntityModifier(new RotationByModifier(1,-30));
	    	  		  
	    	  // In the example the block becomes 160 wide at x 100, keeping its right edge at 260.
	    	  getCurBlock().setSize(w1 - getPrevBlock().getX(),getCurBlock().getHeight() );
	    	  getCurBlock().setPosition(getPrevBlock().getX(), getCurBlock().getY());	
	    	  
	      }
             
	   	  
	      ////End of the game
	      if ( (getCurBlock().getX() > getPrevBlock().getX() + getPrevBlock().getWidth() ) ||
	      (getCurBlock().getX()+getCurBlock().getWidth() < getPrevBlock().getX()) || (getCurBlock().getWidth()<3) ) {   		  
		   		 
	   		  ////End of the game showing, only first time
	   		  if (!gameOver) onGameOver();
	   		     		  
	   		  // Reached when the top block lies wholly right or left of the lower one or is under
	   		  // 3 wide. Example: lower x 100, width 200, top x 350: w1 550 minus w2 300 cuts 250
	   		  // from 200, giving width -50.
	   		  gameOver = true;
	   		  // The missed block is hidden but stays in the list.
	   		  getCurBlock().setVisible(false);
  
	      }
		 	   
		}
		
		// After game over no block is added. The ice sound needs at least two blocks already
		// placed, so both create() calls made by reset() are silent.
		if (!gameOver) {

		   ////No ice sound for the initial block
		   if (getCount() >1)  globals.mSoundIce.play();
 
		   // Appended last, the new sprite is now what getCurBlock() returns and the earlier top
		   // block becomes getPrevBlock().
		   block.add(new Sprite(0,0,globals.mTexRegionList2.get(1),vbom));

	       float side;
	       int choice = utils.randomSign();
	       // side is utils.randomSign() scaled by 150; a new block starts at midle + side and
	       // swings between midle - side and midle + side.
	       side = choice * 150;
	       float offs;

	       ///First block
	   	   if (block.size()==1) offs = 200;    
	   	   else  offs = getPrevBlock().getWidth();
	   	    	 
		   // midle centres a block of width offs on x 300: the 200-wide base gets x 200.
		   float midle = 300 - offs/2;
		   float startPos; 
		       
			   
		   ///Put to stack
		   if (block.size()==1)
			  startPos = midle;
		   else
			  startPos = midle + side;
			
			// Blocks are 80 tall and each sits 80 above the last: the base (count 1) at y 847, the
			// next at 767.
			getCurBlock().setSize(offs, 80);
			getCurBlock().setPosition(startPos, -(getCount()-1)*80 + 847);

			///Color brightness
			getCurBlock().setColor(utils.randomInRange(0.9f,1.0f), utils.randomInRange(0.9f,1.0f) ,utils.randomInRange(0.9f,1.0f) ,1);  	  
			
			////Tutorial
			////////
			if (getCount()== 2) 
			    getCurBlock().registerEntityModifier(getTutorialAction(midle, side) ) ;
            else
			    getCurBlock().registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			    new MoveXModifier(speed, getCurBlock().getX(),midle - side) ,
 			    new MoveXModifier(speed, midle - side, side + midle)
       	        )));	        
			 
			// The loop registered above first sweeps from the start position to midle - side, then
			// to midle + side, each leg taking speed seconds; the second block gets the tutorial
			// path instead. Attaching to group lets the owner scroll the whole stack.
			group.attachChild(block.get(block.size()-1));              

			// onLanding fires for every added block, including both made by reset().
			onLanding();
			/////Shorten the swing duration down to 1.2 s
			if (speed > 1.2f)			speed -=  0.025f;  
		}
					   	   
 	}       
	     

	////////
	public void reset() {
			
		// gameOver must be cleared before the two create() calls, or they would add no blocks.
		gameOver = false;
		speed = 2f;
	
		utils.log("reset: block size "  + block.size());
		if (block != null) {
            for (int i=0; i<block.size();i++) {
            	block.get(i).detachSelf();
            	// Each block is detached and disposed before the list is emptied.
            	block.get(i).dispose();
            }
            utils.log("reset: clear ");
            block.clear();
		    utils.log("reset: block size "  + block.size());

		    create();
		    // The first call lays the base block; its swing is cleared straight away by the second
		    // call, which adds the first swinging block with the tutorial path. speed is 1.975 for
		    // that block and 1.95 after it.
		    create();
        	utils.log("reset: block size "  + block.size());
		    
		}

		
	}
 	


	/**
	 * Needs a non-empty list; create() checks the size before calling it.
	 */
	public Sprite getCurBlock(){ 
		return block.get(block.size()-1);};									
	/**
	 * Needs at least two blocks.
	 */
	private Sprite getPrevBlock(){return block.get(block.size()-2);};									
	
	////////
	public int getCount() { return block.size(); }
	
	///Hooks for subclasses
	////////
	public void onGameOver() {};
	
	////////
	public void onLanding(){};
		
    ///Good landing
	public void onGoodLanding(){};			
	
	///Perfect landing
	public void onPerfectLanding(){};
	
	////Show dialog of preview of the swinging block
	public void onPreviewTutorial() {};
	
	///Other functions
	/////////
	private LoopEntityModifier getTutorialAction(float midle , float side) {

			// The whole sequence loops: move from midle - side to midle in half of speed, fire
			// onPreviewTutorial, wait 3 s, move from x 200 back to midle - side, then one full
			// swing each way. With the 200-wide base, midle is 200, so the third leg resumes where
			// the pause left the block. The hook fires on every loop until the next create()
			// clears it.
			return  new LoopEntityModifier(new SequenceEntityModifier(
			 
				new MoveXModifier(speed*0.5f, midle - side ,midle ) {
					 @Override
					 protected void onModifierFinished(IEntity pItem)
					 {
						 // super runs first so the modifier completes its own finish handling
						 // before the hook.
						 super.onModifierFinished(pItem);
						 ///Show tutorial
						 onPreviewTutorial();
					 }		 
				}	,
				new DelayModifier(3.0f),
				new MoveXModifier(speed*0.5f, 200,midle - side) ,
				new MoveXModifier(speed, midle - side, side + midle) ,
				new MoveXModifier(speed, side + midle,midle - side)
	  	     ));
	
	}
	
 }
