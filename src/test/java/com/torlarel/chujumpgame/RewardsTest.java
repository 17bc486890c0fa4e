/*
 * Opens the rewards from the menu and checks the info screen's checkbox, the unlock texts, the
 * progress bar, the store link and the scrolling list. drag leaves the finger down after its move,
 * so each release is sent separately. A release after a move flings the list on.
 */
package com.torlarel.chujumpgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class RewardsTest extends GameTest {
	/**
	 * Text shown on each unlocked item.
	 */
	static final String AVAILABLE = "   Available in\nFluffy Chu LWP!";

	private void openRewards() {
		tap(299, 900);
	}

	/** A finger down at pFromY and moved to pToY, a frame after each; the finger stays down. */
	private void drag(final float pFromY, final float pToY) {
		touch(MotionEvent.ACTION_DOWN, 300, pFromY);
		advance(20);
		touch(MotionEvent.ACTION_MOVE, 300, pToY);
		advance(20);
	}

	private AnimatedSprite downloadButton() {
		for (int i = 0; i < scene().getChildCount(); i++) {
			// The download button is taken to be the first AnimatedSprite child of the scene.
			if (scene().getChildByIndex(i) instanceof AnimatedSprite) {
				return (AnimatedSprite) scene().getChildByIndex(i);
			}
		}
		throw new AssertionError("no download button");
	}

	@Test
	public void rewardsInfoShowsWhileTickedItsCheckboxClearsItAndBackGoesOnToRewards() throws Exception {
		launchToMenu();
		openRewards();
		// While the info flag is set, the rewards button opens the info screen first.
		assertEquals(SceneManager.AllScenes.REWARDINFO, current());

		tap(90, 790);
		assertFalse(globals.mShowRewardInfoMssage);
		tap(90, 790);
		assertTrue(globals.mShowRewardInfoMssage);
		// The third tap leaves the flag cleared, so the next opening goes straight to the rewards.
		tap(90, 790);

		back();
		assertEquals(SceneManager.AllScenes.REWARD, current());
		assertEquals(View.VISIBLE, globals.adView.getVisibility());
		back();
		assertEquals(SceneManager.AllScenes.MENU, current());
		assertEquals(View.GONE, globals.adView.getVisibility());

		openRewards();
		assertEquals(SceneManager.AllScenes.REWARD, current());
	}

	@Test
	public void rewardsShowPointsUnlockedItemsAndTheDownloadLink() throws Exception {
		launchToMenu();
		globals.mShowRewardInfoMssage = false;
		globals.mRewardPoint = 850;
		openRewards();

		assertEquals(1, texts(scene(), "850").size());
		// 100, 250, 500 and 850 points are reached; the other 45 items stay locked.
		assertEquals(4, texts(scene(), AVAILABLE).size());
		assertEquals(45, texts(scene(), "Locked!").size());
		assertEquals(1, texts(scene(), "1200").size());
		assertEquals(3, texts(scene(), "Coming Soon!").size());
		final Sprite bar = (Sprite) scene().getChildByIndex(scene().getChildCount() - 3);
		final Sprite frame = (Sprite) scene().getChildByIndex(scene().getChildCount() - 2);
		// The bar is the third-last child and the frame the second-last; the bar's width is the
		// frame's width times 850 / 11599.
		assertEquals(850 * frame.getWidth() / 11599f, bar.getWidth(), 0.01f);

		assertTrue(downloadButton().isVisible());
		tap(296, 960);
		final Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.torlarel.fluffychu", store.getDataString());
	}

	@Test
	public void theDownloadButtonHidesWhenTheWallpaperIsInstalled() throws Exception {
		installLiveWallpaper();
		launchToMenu();
		globals.mShowRewardInfoMssage = false;
		openRewards();
		assertFalse(downloadButton().isVisible());
		// Hidden, the button is also parked at y 1200.
		assertEquals(1200, downloadButton().getY(), 0);
	}

	@Test
	public void theListFollowsADragFlingsOnAndStaysWithinItsLimits() throws Exception {
		launchToMenu();
		globals.mShowRewardInfoMssage = false;
		openRewards();
		advance(2000);
		final Entity list = scene().getChildByIndex(2);
		assertEquals(345, list.getY(), 0);
		drag(100, 800);
		// Dragging down from the rest position does not move the list past its top limit of 345.
		assertEquals(345, list.getY(), 0);
		touch(MotionEvent.ACTION_UP, 300, 800);
		advance(15000);

		drag(600, 400);
		// The list follows the finger: 200 px up moves it from 345 to 145.
		assertEquals(145, list.getY(), 0.01f);
		touch(MotionEvent.ACTION_UP, 300, 400);
		advance(500);
		// On release the list keeps moving up.
		assertTrue(list.getY() < 145);

		for (int i = 0; i < 30; i++) {
			drag(880, 0);
			touch(MotionEvent.ACTION_UP, 300, 0);
			advance(100);
		}
		advance(10000);
		// -5325 is the lowest the list goes.
		assertEquals(-5325, list.getY(), 0);

		// A tap after the drags leaves the list where it is.
		touch(MotionEvent.ACTION_DOWN, 300, 500);
		advance(20);
		touch(MotionEvent.ACTION_UP, 300, 500);
		advance(3000);
		assertEquals(-5325, list.getY(), 2);
	}
}
