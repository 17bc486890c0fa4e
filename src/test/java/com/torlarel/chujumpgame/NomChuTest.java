/*
 * Plays NomChu, where cakes and bombs are thrown from each side toward two Chus whose mouths open
 * while a finger holds them. playFrame acts as a careful player: after each 16 ms frame it looks
 * at every thrown item falling through a band above the Chus. It holds a mouth open only for a
 * cake with no bomb. The hold state and the last y of each throw are kept in fields between
 * frames, and thrown sprites and Chus are found by fixed child indices in the scene.
 */
package com.torlarel.chujumpgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class NomChuTest extends GameTest {
	/** Where a finger touches each Chu: 0 the right one, which eats the left side's throws; 1 the left one. */
	private static final float[] CHU_X = {450, 160};
	private static final float CHU_Y = 740;

	/**
	 * Records whether a finger is down on each Chu, so hold sends a touch only when that changes.
	 */
	private final boolean[] mouthHeld = new boolean[2];
	/**
	 * Holds the last y of each throw, at side * 10 + index; only the first 20 slots are used.
	 */
	private final float[] lastY = new float[40];

	/** 0: thrown from the left, 1: from the right. */
	private AnimatedSprite thrown(final int pSide, final int pIndex) {
		// Left throws are children 9 to 18, and right throws are children 20 to 29.
		return (AnimatedSprite) scene().getChildByIndex((pSide == 0 ? 9 : 20) + pIndex);
	}

	/** 0: the right Chu, 1: the left one. */
	private AnimatedSprite chu(final int pSide) {
		return (AnimatedSprite) scene().getChildByIndex(pSide == 0 ? 6 : 3);
	}

	private void startNomChu() {
		launchToMenu();
		tap(470, 600);
	}

	private void hold(final int pSide, final boolean pOpen) {
		if (mouthHeld[pSide] != pOpen) {
			touch(pOpen ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_UP, CHU_X[pSide], CHU_Y);
			mouthHeld[pSide] = pOpen;
		}
	}

	/** Plays a frame as a careful player: a mouth is held open while a cake, and no bomb, falls toward it. */
	private void playFrame() {
		advance(16);
		for (int side = 0; side < 2; side++) {
			boolean cake = false, bomb = false;
			for (int i = 0; i < 10; i++) {
				final AnimatedSprite item = thrown(side, i);
				final int slot = side * 10 + i;
				// A throw counts when it is between y 560 and 700 and has moved down since the
				// last frame; tile 1 marks a bomb.
				if (item.getY() > 560 && item.getY() < 700 && item.getY() > lastY[slot]) {
					bomb |= item.getCurrentTileIndex() == 1;
					cake |= item.getCurrentTileIndex() != 1;
				}
				lastY[slot] = item.getY();
			}
			hold(side, cake && !bomb);
		}
	}

	private void playUntilPoints(final int pPoints) {
		for (int frame = 0; frame < 3000 && globals.mLevelPoints < pPoints; frame++) {
			playFrame();
		}
		// A cake can add more than one point, so the target may be passed.
		assertTrue(globals.mLevelPoints >= pPoints);
	}

	@Test
	public void eatenCakesScoreUntilAMissedOneEndsTheRun() throws Exception {
		startNomChu();
		assertEquals(SceneManager.AllScenes.GAME_NOMCHU, current());
		playUntilPoints(4);
		final int points = globals.mLevelPoints;
		hold(0, false);
		hold(1, false);
		for (int frame = 0; frame < 2000 && !globals.gameOver; frame++) {
			advance(16);
		}
		assertTrue(globals.gameOver);
		assertEquals(points, globals.mLevelPoints);
		advance(900);
		// The game-over scene follows between 900 and 1100 ms after the run ends.
		assertEquals(SceneManager.AllScenes.GAME_NOMCHU, current());
		advance(200);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
		advance(3000);
		assertEquals(2, texts(scene(), "" + points).size());
	}

	@Test
	public void aSecondFingerOpensTheOtherChuAndEachLiftClosesItsOwn() {
		startNomChu();
		fingers(MotionEvent.ACTION_DOWN, CHU_Y, CHU_X[1]);
		// The pointer index shift makes this the second finger's down, on the right Chu.
		fingers(MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, CHU_Y, CHU_X[1], CHU_X[0]);
		assertEquals(1, chu(1).getCurrentTileIndex());
		assertEquals(1, chu(0).getCurrentTileIndex());
		// Without an index shift this is the first finger's lift, so only the left Chu closes.
		fingers(MotionEvent.ACTION_POINTER_UP, CHU_Y, CHU_X[1], CHU_X[0]);
		assertEquals(0, chu(1).getCurrentTileIndex());
		assertEquals(1, chu(0).getCurrentTileIndex());
	}

	@Test
	public void throwsWaitForTheirStaggeredDelaysAndSpeedUpOverTime() {
		startNomChu();
		advance(1900);
		for (int side = 0; side < 2; side++) {
			for (int i = 1; i < 10; i++) {
				// After 1.9 s only throw 0 of each side may have started, and the rest still wait
				// at y 1200 or below.
				assertTrue(thrown(side, i).getY() >= 1200);
			}
		}
		// The first step of each new throw, from its start at the edge, grows with the game's speed.
		float firstStep = 0, lastStep = 0;
		for (int frame = 0; frame < 3000 && !globals.gameOver; frame++) {
			playFrame();
			for (int i = 0; i < 10; i++) {
				final float x = thrown(0, i).getX();
				// playFrame has just stored each y, so lastY[i] is the current one; a throw
				// between x -200 and -190 is on its first step from -200.
				if (lastY[i] < 1200 && x > -200 && x < -190 && thrown(0, i).getY() < 500) {
					lastStep = x + 200;
					firstStep = firstStep == 0 ? lastStep : firstStep;
				}
			}
		}
		assertTrue(lastStep > firstStep * 1.05f);
	}

	@Test
	public void anEatenCakeScoresDoubledOnlineWithTheCheatAndSquashesTheChu() {
		startNomChu();
		globals.mMultiplierCheeting = 200;
		globals.mRewardPoint = 11500;
		playUntilPoints(1);
		// One cake is worth 202 here, and the reward rises by the same amount, to 11702.
		assertEquals(202, globals.mLevelPoints);
		assertEquals(11702, globals.mRewardPoint);
		assertTrue(chu(0).getScaleY() < 1 || chu(1).getScaleY() < 1);
		playUntilPoints(203);
		// Once the reward is past 11599, a further cake adds nothing to it.
		assertEquals(11702, globals.mRewardPoint);
	}

	@Test
	public void offlineAnEatenCakeScoresOneAndTheBoosterHides() {
		goOffline();
		startNomChu();
		// The booster, child 31, is hidden offline.
		assertFalse(scene().getChildByIndex(31).isVisible());
		playUntilPoints(1);
		assertEquals(1, globals.mLevelPoints);
	}

	@Test
	public void anEatenBombExplodesAndEndsTheRunAndTouchesThenDoNothing() throws Exception {
		startNomChu();
		hold(0, true);
		hold(1, true);
		for (int frame = 0; frame < 2000 && !globals.gameOver; frame++) {
			advance(16);
		}
		assertTrue(globals.gameOver);
		assertEquals(0, globals.mLevelPoints);
		final Sprite smoke = (Sprite) scene().getChildByIndex(4);
		final AnimatedSprite boom = (AnimatedSprite) scene().getChildByIndex(5);
		assertTrue(smoke.isVisible());
		assertTrue(boom.isVisible());
		advance(350);
		assertTrue(boom.getCurrentTileIndex() >= 2);
		// Even with its finger still down, the left Chu's mouth has closed after the blast.
		assertEquals(0, chu(1).getCurrentTileIndex());

		touch(MotionEvent.ACTION_DOWN, CHU_X[0], CHU_Y);
		advance(16);
		// After the explosion a touch no longer opens a mouth.
		assertEquals(0, chu(0).getCurrentTileIndex());
		advance(700);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
	}

	@Test
	public void restartFromGameOverStartsAFreshRun() throws Exception {
		startNomChu();
		for (int frame = 0; frame < 2000 && current() != SceneManager.AllScenes.GAMEOVER; frame++) {
			advance(16);
		}
		advance(2600);
		tap(166, 700);
		assertEquals(SceneManager.AllScenes.GAME_NOMCHU, current());
		assertFalse(globals.gameOver);
		assertEquals(0, globals.mLevelPoints);
		for (int side = 0; side < 2; side++) {
			assertEquals(0, chu(side).getCurrentTileIndex());
			for (int i = 0; i < 10; i++) {
				assertTrue(thrown(side, i).getY() >= 1200);
			}
		}
		touch(MotionEvent.ACTION_DOWN, CHU_X[1], CHU_Y);
		assertEquals(1, chu(1).getCurrentTileIndex());
	}
}
