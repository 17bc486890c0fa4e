/*
 * Plays ChuJump through the launched activity. It finds Chu, the two recycled pipe pairs and three
 * power-ups by their child indices in the scene's layers, and moves them to set up each case. Chu
 * waits paused until the first tap inside the game. Frames pass only through advance and tap, and
 * points, pause, cheat and reward values are read and set on the shared Globals.
 */
package com.torlarel.chujumpgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class ChuJumpTest extends GameTest {
	private Entity layer(final int pIndex) {
		return scene().getChildByIndex(pIndex);
	}

	private Sprite chu() {
		return (Sprite) layer(1).getChildByIndex(0);
	}

	/**
	 * Pair 0 is children 3 and 4 of layer 0, and pair 1 is children 5 and 6, top before bottom.
	 */
	private Sprite pipeTop(final int pPair) {
		return (Sprite) layer(0).getChildByIndex(3 + 2 * pPair);
	}

	private Sprite pipeBottom(final int pPair) {
		return (Sprite) layer(0).getChildByIndex(4 + 2 * pPair);
	}

	/** 0: x2, 1: x3, 2: x4. */
	private Sprite powerUp(final int pIndex) {
		return (Sprite) layer(0).getChildByIndex(7 + pIndex);
	}

	private void startRun() {
		launchToMenu();
		tap(155, 600);
		tap(300, 300);
	}

	/** Flies Chu through the pipes, tapping while it is below the next opening, until it has the points. */
	private void flyUntil(final int pPoints) {
		for (int step = 0; step < 3000 && globals.mLevelPoints < pPoints; step++) {
			// Pair 0 is next while its right edge, x + 135, is past Chu's x of 150 and it is
			// either ahead of pair 1 or pair 1 is already behind Chu.
			final int next = pipeTop(0).getX() + 135 > 150 && (pipeTop(0).getX() < pipeTop(1).getX() || pipeTop(1).getX() + 135 <= 150) ? 0 : 1;
			// A top pipe's lower edge is its y plus 600. With top y -300 and bottom y 620 the
			// centre is (300 + 620) / 2 = 460, so Chu flaps once its y passes 443.
			final float openingCentre = (pipeTop(next).getY() + 600 + pipeBottom(next).getY()) / 2;
			if (chu().getY() + 47 > openingCentre + 30) {
				tap(300, 300);
			} else {
				advance(20);
			}
		}
		assertEquals(pPoints, globals.mLevelPoints);
	}

	/** Puts a pipe pair just behind Chu, so that it counts as passed on the next frame. */
	private void passPair(final int pPair) {
		// At x -100 the pair's right edge is at 35, behind Chu's x of 150.
		pipeTop(pPair).setPosition(-100, pipeTop(pPair).getY());
		pipeBottom(pPair).setPosition(-100, pipeBottom(pPair).getY());
		advance(20);
	}

	private void takePowerUp(final int pIndex) {
		chu().setPosition(150, 300);
		powerUp(pIndex).setPosition(150, powerUp(pIndex).getY());
		advance(20);
	}

	private int pointsForOnePair() {
		final int before = globals.mLevelPoints;
		passPair(0);
		advance(200);
		return globals.mLevelPoints - before;
	}

	@Test
	public void firstTapStartsTapsFlapPairsScoreAndTheGroundEndsTheRun() throws Exception {
		launchToMenu();
		tap(155, 600);
		assertEquals(SceneManager.AllScenes.GAME_CHU_JUMP, current());
		advance(500);
		assertEquals(464.5f, chu().getY(), 0.01f);
		assertTrue(globals.mGamePaused);

		tap(300, 300);
		assertFalse(globals.mGamePaused);
		advance(300);
		assertEquals(0, layer(4).getAlpha(), 0);
		final float beforeFlap = chu().getY();
		tap(300, 300);
		advance(100);
		assertTrue(chu().getY() < beforeFlap);

		flyUntil(2);
		advance(3000);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
		advance(3000);
		assertEquals(2, texts(scene(), "2").size());
	}

	@Test
	public void aPairScoresOnceWithTheCheatAndRewardPointsStopAt11599() {
		startRun();
		globals.mMultiplierCheeting = 200;
		globals.mRewardPoint = 11500;
		passPair(0);
		// One pass gives 1 plus the cheat's 200, and the reward, 11500 + 201 = 11701, is held at
		// 11599.
		assertEquals(201, globals.mLevelPoints);
		assertEquals(11599, globals.mRewardPoint);
		advance(60);
		assertEquals(201, globals.mLevelPoints);
	}

	@Test
	public void recycledPairsOpenNarrowerPast3And13And23Points() {
		startRun();
		final int[][] pointsAndOpening = {{3, 320}, {4, 295}, {14, 275}, {24, 245}};
		for (final int[] expected : pointsAndOpening) {
			globals.mLevelPoints = expected[0];
			chu().setPosition(150, 300);
			advance(20);
			// At x -136 the right edge is at -1, so the next frame recycles the pair to about x
			// 865 with a new opening.
			pipeTop(0).setPosition(-136, pipeTop(0).getY());
			advance(20);
			assertEquals(865, pipeTop(0).getX(), 10);
			// The opening height is the bottom's y minus the top's lower edge: 320 at 3 points,
			// 295 past 3, 275 past 13 and 245 past 23.
			assertEquals(expected[1], pipeBottom(0).getY() - pipeTop(0).getY() - 600, 0.01f);
		}
	}

	@Test
	public void onlinePowerUpsRaiseTheMultiplierAndX4EndsAfter20Seconds() {
		startRun();
		takePowerUp(0);
		assertEquals(2, pointsForOnePair());
		takePowerUp(1);
		assertEquals(3, pointsForOnePair());
		takePowerUp(2);
		assertEquals(4, pointsForOnePair());

		// 205 turns of 100 ms pass 20.5 s, with Chu held mid-air and both pairs parked at x 1500
		// so that none is passed or hit.
		for (int i = 0; i < 205; i++) {
			chu().setPosition(150, 300);
			for (int pair = 0; pair < 2; pair++) {
				pipeTop(pair).setPosition(1500, pipeTop(pair).getY());
				pipeBottom(pair).setPosition(1500, pipeBottom(pair).getY());
			}
			advance(100);
		}
		assertEquals(3, pointsForOnePair());
	}

	@Test
	public void offlineOnlyTheX2PowerUpIsWithinReach() {
		goOffline();
		startRun();
		for (int i = 1; i <= 2; i++) {
			takePowerUp(i);
			// Offline the x3 and x4 power-ups are parked at y -500, out of Chu's reach.
			assertEquals(-500, powerUp(i).getY(), 0);
			assertEquals(1, pointsForOnePair());
		}
		takePowerUp(0);
		assertEquals(2, pointsForOnePair());
	}

	@Test
	public void hittingAPipeFlashesAndDropsChuToTheGround() throws Exception {
		startRun();
		final Sprite flash = (Sprite) layer(5);
		final Sprite chu = chu();
		// The top pipe's lower edge ends 300 px below Chu's y, so the pipe spans Chu's height.
		pipeTop(0).setPosition(210, chu.getY() - 300);
		advance(20);
		assertTrue(globals.mGamePaused);
		final float hitAlpha = flash.getAlpha();
		final float hitY = chu.getY();
		assertTrue(hitAlpha > 0.9f);
		advance(100);
		assertTrue(flash.getAlpha() < hitAlpha);
		assertTrue(chu.getY() > hitY);
		advance(1500);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
		assertEquals(0, globals.mLevelPoints);
	}

	@Test
	public void restartFromGameOverStartsAFreshRun() throws Exception {
		startRun();
		flyUntil(1);
		advance(3000);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
		// The buttons have slid in 2600 ms after game over, and (166, 700) is restart.
		advance(2600);
		tap(166, 700);

		assertEquals(SceneManager.AllScenes.GAME_CHU_JUMP, current());
		assertEquals(0, globals.mLevelPoints);
		assertTrue(globals.mGamePaused);
		assertEquals(150, chu().getX(), 0);
		assertEquals(464.5f, chu().getY(), 0.01f);
		assertEquals(1200, pipeTop(0).getX(), 0);
		assertEquals(1700, pipeTop(1).getX(), 0);
	}
}
