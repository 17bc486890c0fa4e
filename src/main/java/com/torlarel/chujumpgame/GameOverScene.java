/*
 * Builds the game-over screen once, with a background, four off-screen buttons, a score tab and a
 * hidden "New Record!" label. resetGameOver is then called at each game over. It restores the
 * start positions, replays the slide-in animations, counts the score up in steps, records a new
 * high score for the current game type and announces newly unlocked items. The buttons stay locked
 * for the first 2.5 s. Reactions to buttons and unlocks go through empty hooks that the owner
 * overrides.
 */
package com.torlarel.chujumpgame;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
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

public class GameOverScene extends Scene {

	private Globals globals = Globals.getInst();

	private BaseGameActivity activity;
	private Camera camera;
	private VertexBufferObjectManager vbom;

	private Text textGameOverScore;
	private Text textGameOverHighScore;
	private int highScore;

	private Button buttonMenu;
	private Button buttonRestart;
	private Button buttonLeaderboard;
	private Button buttonNewItemUnlocked;

	private Sprite gameOverBg;
	private Sprite gameOverTab;

	private Text newRecord;

	private LoopEntityModifier loopEntityModifier;

	public GameOverScene(BaseGameActivity pActivity, Camera pCamera, VertexBufferObjectManager pVbom) {
		this.activity = pActivity;
		this.camera = pCamera;
		vbom = pVbom;

		// BACKGROUND

		gameOverBg = new Sprite(-25, -25, Globals.getInst().mTexRegionList0.get(5), vbom);
		// Offset by -25 and enlarged by 50 so the background overhangs every edge of the camera.
		gameOverBg.setSize(camera.getWidth()+50, camera.getHeight()+50);
		attachChild(gameOverBg);

		// BUTTONS

		buttonMenu = new Button(this,-300,500,0,0,6,1,pActivity){
			@Override
			public void onButtonUp(){
				onMenuButton();
			}
		};
		buttonRestart = new Button(this,-300,650,0,0,7,1,pActivity){
			@Override
			public void onButtonUp(){
				onRestartButton();
			}
		};

		buttonLeaderboard = new Button(this,1200,550,0,0,7,0,pActivity){
			@Override
			public void onButtonUp(){
				onLeaderboardButton();
			}
		};

		buttonNewItemUnlocked = new Button(this,180,800,0,0,44,1,pActivity){
			@Override
			public void onButtonUp(){
				onNewItemUnlockedButton();
			}
		};

		// GAME OVER TAB

		gameOverTab = new Sprite(66, -500, Globals.getInst().mTexRegionList1.get(8), vbom);
		gameOverTab.setSize(460, 135);
		attachChild(gameOverTab);

		Text gameOverText = new Text(120, -150, globals.mFont, "Game Over", pActivity.getVertexBufferObjectManager());
		gameOverText.setScale(1.5f);
		gameOverTab.attachChild(gameOverText);

		Text text = new Text(-50, 8, globals.mFont, "Score             High Score", pActivity.getVertexBufferObjectManager());
		text.setScale(0.6f);
		gameOverTab.attachChild(text);

		// The initial string length sets how many characters later setText calls can hold: five,
		// for this score and for the high score.
		textGameOverScore = new Text(70,60, globals.mFont, "99999", pActivity.getVertexBufferObjectManager());
		textGameOverScore.setScale(1.2f);
		gameOverTab.attachChild(textGameOverScore);

		textGameOverHighScore = new Text(300,60, globals.mFont, "99999", pActivity.getVertexBufferObjectManager());
		textGameOverHighScore.setScale(1.2f);
		gameOverTab.attachChild(textGameOverHighScore);

		newRecord = new Text(320,670, globals.mFont, "New Record!", pActivity.getVertexBufferObjectManager());
		newRecord.setScale(0.7f);
		newRecord.setVisible(false);
		attachChild(newRecord);

		// Scene touches go to the activity, which must implement IOnSceneTouchListener or this
		// cast throws.
		setOnSceneTouchListener((IOnSceneTouchListener) pActivity);
	}

	/**
	 * Reads gameType, mLevelPoints and mRewardPoint from Globals, so these must already hold the
	 * finished round's values.
	 */
	public void resetGameOver(){

		globals.mSoundMusic.setVolume(0.5f);

		// Game types 0, 1 and 2 map to separate high scores. Any other value leaves highScore as
		// set by the previous call.
		switch (globals.gameType) {
		case 0:
			highScore = globals.mHighScore;
			break;
		case 1:
			highScore = globals.mHighScoreTower;
			break;
		case 2:
			highScore = globals.mHighScoreNomChu;
			break;
		}

		buttonMenu.getSprite().setPosition(-300, 500);
		buttonRestart.getSprite().setPosition(-300, 650);
		buttonLeaderboard.getSprite().setPosition(1000, 550);
		// Removes the pulse registered by the previous call so pulses do not pile up.
		buttonLeaderboard.getSprite().unregisterEntityModifier(loopEntityModifier);

		buttonNewItemUnlocked.getSprite().setPosition(900, buttonNewItemUnlocked.getSprite().getY());
		gameOverTab.setPosition(66, -500);	
		newRecord.setPosition(900, newRecord.getY());

		// Strictly greater: with high score 120 and 120 points, no record is shown.
		if(globals.mLevelPoints > highScore){

			newRecord.setVisible(true);

			newRecord.registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(1.5f),
					new MoveModifier(0.5f, 900, 320, newRecord.getY(), newRecord.getY())
					));

			// Pulses the leaderboard button 1.0→1.3→1.0 every 0.4 s until the next reset removes
			// it.
			loopEntityModifier = new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.2f, 1.0f, 1.3f),
					new ScaleModifier(0.2f, 1.3f, 1.0f)));
			buttonLeaderboard.getSprite().registerEntityModifier(loopEntityModifier);

			if(globals.mLevelPoints > highScore){
				highScore = globals.mLevelPoints;

				// Writes the new record back to the Globals field for the same game type.
				switch (globals.gameType) {
				case 0:
					globals.mHighScore = highScore;
					break;
				case 1:
					globals.mHighScoreTower = highScore;
					break;
				case 2:
					globals.mHighScoreNomChu = highScore;
					break;
				}
			}
		}
		else{
			newRecord.setVisible(false);
		}

		// The tab drops from y -300 to 285 after 0.5 s. The -500 set above only keeps it hidden
		// until then.
		gameOverTab.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.5f),
				new MoveModifier(0.4f, 66, 66, -300, 285)
				));

		// Slides to x 170, then back to 66 for a small overshoot. Restart follows 0.2 s later.
		buttonMenu.getSprite().registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.7f),
				new MoveModifier(0.35f, -300, 170, 500, 500),
				new MoveModifier(0.10f, 170, 66, 500, 500)
				));

		buttonRestart.getSprite().registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.9f),
				new MoveModifier(0.35f, -300, 170, 650, 650),
				new MoveModifier(0.10f, 170, 66, 650, 650)
				));

		buttonLeaderboard.getSprite().registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.8f),
				new MoveModifier(0.5f, 1000, 320, 550, 550),
				new MoveModifier(0.15f, 320, 390, 550, 550)
				));

		// When a record was set, highScore already equals this round's score here.
		textGameOverHighScore.setText(""+highScore);

		// The count-up uses a step of points/10, at least 1, ticking every 0.1 s for min(points,
		// 10) ticks. Each tick shows the counter before adding the step. For 47 points, the step
		// is 4 and the shown values are 0, 4, …, 36. For 3 points, 3/10 gives 0, so the step
		// becomes 1 and the values are 0, 1, 2.
		pointCounter = 0;
		pointCounterStep = globals.mLevelPoints / 10;
		if(pointCounterStep == 0)
			pointCounterStep = 1;
		textGameOverScore.setText("0");

		textGameOverScore.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(1.5f),
				new LoopEntityModifier(new DelayModifier(0.1f){
					@Override
					protected void onModifierStarted(IEntity pItem) {
						super.onModifierStarted(pItem);
						textGameOverScore.setText(""+pointCounter);
						pointCounter+=pointCounterStep;
						globals.soundClick.play();
					}				
				}, globals.mLevelPoints < 10 ? globals.mLevelPoints : 10),
				new DelayModifier(0.01f){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						textGameOverScore.setText(""+globals.mLevelPoints);
						globals.soundClick.play();
					}
				},
				
				new DelayModifier(0.1f){
					@Override
					protected void onModifierFinished(IEntity pItem) {
						super.onModifierFinished(pItem);
						globals.soundClickDouble.play();
					}
				},
				new ScaleModifier(0.16f, 1.2f, 1.8f),
				new ScaleModifier(0.16f, 1.8f, 1.2f)
				));

		// Counts how many of the ITEM_COUNT unlock thresholds mRewardPoint has reached.
		int tempItemUnlockedCount = 0;

		// Counts how many of the ITEM_COUNT unlock thresholds mRewardPoint has reached.
		for(int i=0; i<MainActivity.ITEM_COUNT; i++){
			if(globals.mRewardPoint >= MainActivity.ITEM_UNLOCK_POINTS[i]){
				tempItemUnlockedCount++;
			}
		}

		// Announces only when more items are reached than stored. Storing the new count stops the
		// same unlock being announced twice. onUnlockedNewItem runs before the count is updated.
		if(tempItemUnlockedCount > globals.mUnlockedItemCount){
			onUnlockedNewItem();
			globals.mUnlockedItemCount = tempItemUnlockedCount;

			// Slides the badge in after 2.1 s, then plays the cash sound and gives it a short
			// scale bounce.
			buttonNewItemUnlocked.getSprite().registerEntityModifier(new SequenceEntityModifier(
					new DelayModifier(2.1f),
					new MoveModifier(0.5f, 900, 120, 800, 800),
					new MoveModifier(0.15f, 120, 180, 800, 800)
					){
				@Override
				protected void onModifierFinished(IEntity pItem) {
					globals.mSoundCash.play();
					buttonNewItemUnlocked.getSprite().registerEntityModifier(new SequenceEntityModifier(
							new ScaleModifier(0.08f, 1.0f, 1.2f),
							new DelayModifier(0.2f),
							new ScaleModifier(0.15f, 1.2f, 1.0f)
							));
				}
			});
		}
		
		// Locks all four buttons for 2.5 s while the intro plays, then unlocks them.
		registerEntityModifier(new DelayModifier(2.5f){
			
			@Override
			protected void onModifierStarted(IEntity pItem) {
				super.onModifierStarted(pItem);
				buttonRestart.setActive(false);
				buttonMenu.setActive(false);
				buttonLeaderboard.setActive(false);
				buttonNewItemUnlocked.setActive(false);
			}
			
			@Override
			protected void onModifierFinished(IEntity pItem) {
				super.onModifierFinished(pItem);
				buttonRestart.setActive(true);
				buttonMenu.setActive(true);
				buttonLeaderboard.setActive(true);
				buttonNewItemUnlocked.setActive(true);
			}
		});
	}

	/**
	 * Shared between resetGameOver and the count-up modifier callbacks, which run later on each
	 * tick.
	 */
	private int pointCounter;
	private int pointCounterStep;

	/**
	 * Empty hooks that the scene's owner overrides to handle navigation and unlock notices.
	 */
	public void onMenuButton(){}
	public void onRestartButton(){}
	public void onLeaderboardButton(){}
	public void onNewItemUnlockedButton(){}

	public void onUnlockedNewItem(){}
}
