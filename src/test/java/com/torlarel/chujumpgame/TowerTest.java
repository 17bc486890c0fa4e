/*
 * Plays the tower game through taps and advanced time, and checks what landings do to points,
 * block sizes, screens and scrolling. The helpers rely on fixed child indices. The tower is scene
 * child 6, and its child 1 holds the cut-off piece at index 0 followed by the blocks from the base
 * up, so the last block is the one swinging and the one before it is where it lands. dropAt moves
 * the swinging block to an exact offset before tapping, so landings don't depend on swing timing.
 */
package com.torlarel.chujumpgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class TowerTest extends GameTest {
	private Entity tower() {
		return scene().getChildByIndex(6);
	}

	/** The blocks, base first, after the falling piece. */
	private Entity blocks() {
		return tower().getChildByIndex(1);
	}

	private int blockCount() {
		// Index 0 is the cut-off piece, so a fresh game with the base and one swinging block gives
		// 2.
		return blocks().getChildCount() - 1;
	}

	private Sprite block(final int pIndex) {
		return (Sprite) blocks().getChildByIndex(1 + pIndex);
	}

	private Sprite swinging() {
		return block(blockCount() - 1);
	}

	private Sprite below() {
		return block(blockCount() - 2);
	}

	private Sprite piece() {
		return (Sprite) blocks().getChildByIndex(0);
	}

	private Text perfect() {
		return (Text) scene().getChildByIndex(12);
	}

	private void startTower() {
		launchToMenu();
		tap(310, 600);
	}

	/** Drops the swinging block where it lands pOffset px right of the block below. */
	private void dropAt(final float pOffset) {
		swinging().setPosition(below().getX() + pOffset, swinging().getY());
		tap(300, 300);
	}

	@Test
	public void tapsDropBlocksThatScoreUntilOneMisses() throws Exception {
		startTower();
		assertEquals(SceneManager.AllScenes.GAME_TOWER, current());
		assertEquals(0, globals.mLevelPoints);
		for (int drop = 1; drop <= 3; drop++) {
			// Waits at most 500 frames of 16 ms for the swing to bring the block within 3 px of
			// the one below, then taps whether or not it got there.
			for (int frame = 0; frame < 500 && Math.abs(swinging().getX() - below().getX()) > 3; frame++) {
				advance(16);
			}
			tap(300, 300);
			assertTrue(globals.mLevelPoints >= drop);
		}
		// The game starts with 2 blocks, and each of the three drops adds a new swinging one: 2 +
		// 3 = 5.
		assertEquals(5, blockCount());
		final int points = globals.mLevelPoints;

		// An offset of a full block width plus 10 px leaves no overlap at all, which ends the
		// game.
		dropAt(below().getWidth() + 10);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
		tap(300, 300);
		assertEquals(points, globals.mLevelPoints);
		advance(3000);
		assertEquals(2, texts(scene(), "" + points).size());
	}

	@Test
	public void restartLeavesTheBaseAndOneSwingingBlockAtNoPoints() throws Exception {
		startTower();
		dropAt(0);
		dropAt(400);
		advance(2600);
		tap(166, 700);
		assertEquals(SceneManager.AllScenes.GAME_TOWER, current());
		assertEquals(2, blockCount());
		assertEquals(0, globals.mLevelPoints);
		assertEquals(847, block(0).getY(), 0);
		final float x = swinging().getX();
		advance(200);
		assertTrue(swinging().getX() != x);
	}

	@Test
	public void anOverhangIsCutOffAndTheNextBlockIsAsWideAsWhatStayed() {
		startTower();
		globals.mMultiplierCheeting = 200;
		final Sprite right = swinging();
		final float belowX = below().getX();
		dropAt(50);
		assertEquals(150, right.getWidth(), 0.01f);
		assertEquals(belowX + 50, right.getX(), 0.01f);
		// With this field at 200 a scoring drop adds 201 here, so the second drop below takes the
		// points from 201 to 402.
		assertEquals(201, globals.mLevelPoints);
		assertEquals(50, piece().getWidth(), 0.01f);
		assertEquals(150, swinging().getWidth(), 0.01f);
		assertEquals(right.getY() - 80, swinging().getY(), 0.01f);
		final float pieceY = piece().getY();
		advance(500);
		assertTrue(piece().getY() > pieceY);
		assertTrue(piece().getAlpha() < 1);

		final Sprite left = swinging();
		dropAt(-30);
		// Landing 30 px left cuts the left side, so the kept block starts where the block below
		// starts, and 150 - 30 = 120 stays.
		assertEquals(right.getX(), left.getX(), 0.01f);
		assertEquals(120, left.getWidth(), 0.01f);
		assertEquals(30, piece().getWidth(), 0.01f);
		assertEquals(402, globals.mLevelPoints);
	}

	@Test
	public void aLandingWithin2PxFromTheThirdBlockOnIsPerfect() {
		startTower();
		// No perfect on the second block: 2 px off gives 1 point and the text stays hidden. On the
		// third block -2 px adds 2 (1 to 3), while 3 px off adds only 1.
		dropAt(2);
		assertEquals(1, globals.mLevelPoints);
		assertEquals(0, perfect().getAlpha(), 0);

		dropAt(-2);
		assertEquals(3, globals.mLevelPoints);
		assertTrue(perfect().getAlpha() > 0.9f);
		advance(500);
		assertTrue(perfect().getAlpha() < 1);

		dropAt(3);
		assertEquals(4, globals.mLevelPoints);
	}

	@Test
	public void theSecondBlockShowsTheTutorialPreview() {
		startTower();
		final Sprite helpLine = (Sprite) scene().getChildByIndex(8);
		assertEquals(0, helpLine.getAlpha(), 0);
		advance(1300);
		assertTrue(helpLine.getAlpha() > 0);
	}

	@Test
	public void fromTheSeventhBlockTheTowerScrollsDownARowATap() {
		startTower();
		for (int drop = 0; drop < 4; drop++) {
			dropAt(0);
			advance(1100);
			assertEquals(0, tower().getY(), 0);
		}
		dropAt(0);
		assertEquals(7, blockCount());
		advance(1100);
		// At the seventh block the tower moves 7 × 80 − 420 = 140 px. Each further drop adds one
		// 80 px row: 8 × 80 − 420 = 220.
		assertEquals(7 * 80 - 420, tower().getY(), 0.01f);
		dropAt(0);
		advance(1100);
		assertEquals(8 * 80 - 420, tower().getY(), 0.01f);
	}
}
