/*
 * Ends runs of the games with chosen points and checks the game-over screen: the counted-up score,
 * each game's high score, stored progress, the reward unlock sent to the live wallpaper, the
 * leaderboard, the ad choice and music on pause. endChuJumpRun sets the points on Globals after
 * the first in-game tap and waits for Chu to fall, so the score comes from the field and not from
 * passed pipes. The buttons answer only once they have slid in, which is why taps wait 2600 ms or
 * more after game over.
 */
package com.torlarel.chujumpgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.text.Text;
import org.junit.Test;

public class GameOverTest extends GameTest {
	private static final float MENU_X = 166, MENU_Y = 550, RESTART_Y = 700, LEADERBOARD_X = 445, LEADERBOARD_Y = 600;

	/** Plays a ChuJump run that ends on the ground with the given points, and shows the game-over screen. */
	private void endChuJumpRun(final int pPoints) throws Exception {
		// After a restart the game-over screen has already led back into ChuJump, so the menu tap
		// is skipped.
		if (current() != SceneManager.AllScenes.GAME_CHU_JUMP) {
			tap(155, 600);
		}
		tap(300, 300);
		globals.mLevelPoints = pPoints;
		// With no more taps Chu falls, and 300 frames of 16 ms give it up to 4.8 s to reach the
		// ground.
		for (int frame = 0; frame < 300 && current() != SceneManager.AllScenes.GAMEOVER; frame++) {
			advance(16);
		}
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
	}

	private Text newRecord() {
		return texts(scene(), "New Record!").get(0);
	}

	private SharedPreferences prefs() {
		return activity.getSharedPreferences(activity.getString(R.string.pref_file), Context.MODE_PRIVATE);
	}

	@Test
	public void theScoreCountsUpAndANewHighScoreIsShownAndStored() throws Exception {
		launchToMenu();
		endChuJumpRun(25);
		final List<String> shown = new ArrayList<String>();
		for (int frame = 0; frame < 200; frame++) {
			advance(16);
			// Child 2 of scene child 5 is the score that counts up.
			final String score = ((Text) scene().getChildByIndex(5).getChildByIndex(2)).getText().toString();
			if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(score)) {
				shown.add(score);
			}
		}
		// The shown score steps by 2 from 0 and then jumps to the final 25.
		assertEquals(List.of("0", "2", "4", "6", "8", "10", "12", "14", "16", "18", "25"), shown);
		assertTrue(newRecord().isVisible());
		assertEquals(25, globals.mHighScore);
		assertEquals(25, prefs().getInt("mHighScore", -1));

		advance(1000);
		tap(MENU_X, RESTART_Y);
		endChuJumpRun(25);
		// Equalling the high score is not a new record.
		assertFalse(newRecord().isVisible());

		advance(3000);
		tap(MENU_X, RESTART_Y);
		endChuJumpRun(12345);
		advance(3000);
		assertEquals(2, texts(scene(), "12345").size());
	}

	@Test
	public void eachGameKeepsItsOwnHighScore() throws Exception {
		launchToMenu();
		globals.mHighScore = 50;
		// (470, 600) starts NomChu, and a missed cake then ends that run with the set 5 points.
		tap(470, 600);
		globals.mLevelPoints = 5;
		for (int frame = 0; frame < 2000 && current() != SceneManager.AllScenes.GAMEOVER; frame++) {
			advance(16);
		}
		assertEquals(5, globals.mHighScoreNomChu);
		assertEquals(50, globals.mHighScore);
		assertEquals(0, globals.mHighScoreTower);
		assertTrue(newRecord().isVisible());
	}

	@Test
	public void theMenuButtonWorksOnlyOnceTheButtonsHaveSlidIn() throws Exception {
		launchToMenu();
		endChuJumpRun(1);
		advance(2300);
		tap(MENU_X, MENU_Y);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
		advance(300);
		tap(MENU_X, MENU_Y);
		assertEquals(SceneManager.AllScenes.MENU, current());
	}

	@Test
	public void reachingAnItemsThresholdUnlocksItAndTellsTheWallpaper() throws Exception {
		installLiveWallpaper();
		launchToMenu();
		globals.mRewardPoint = 260;
		endChuJumpRun(3);
		// 260 reward points reach two thresholds, so two items are unlocked and the count 2 goes
		// to the wallpaper under "key".
		assertEquals(2, globals.mUnlockedItemCount);
		final Intent toWallpaper = shadowOf(activity).getNextStartedActivity();
		assertEquals("launch_point_reciever", toWallpaper.getAction());
		assertEquals(2, toWallpaper.getIntExtra("key", -1));

		advance(3000);
		tap(300, 850);
		assertEquals(SceneManager.AllScenes.REWARD, current());
	}

	@Test
	public void noNewItemNoButton() throws Exception {
		launchToMenu();
		globals.mRewardPoint = 90;
		globals.mUnlockedItemCount = 0;
		endChuJumpRun(3);
		advance(3000);
		// 90 points reach no threshold, and the reward button at (300, 850) does nothing.
		assertEquals(0, globals.mUnlockedItemCount);
		tap(300, 850);
		assertEquals(SceneManager.AllScenes.GAMEOVER, current());
	}

	@Test
	public void progressIsSavedAtGameOverAndLoadedAtTheNextLaunch() throws Exception {
		launchToMenu();
		tap(MenuTest.SOUND_X, MenuTest.BUTTON_ROW_Y);
		globals.mShowRewardInfoMssage = false;
		globals.mRewardPoint = 600;
		globals.mHighScoreTower = 12;
		endChuJumpRun(9);

		// Clearing the singletons and relaunching makes the values come from the saved
		// preferences, and 600 reward points unlock 3 items.
		freshSingletons();
		launchToMenu();
		assertEquals(9, globals.mHighScore);
		assertEquals(12, globals.mHighScoreTower);
		assertEquals(600, globals.mRewardPoint);
		assertEquals(3, globals.mUnlockedItemCount);
		assertEquals(0, globals.mSound);
		assertFalse(globals.mShowRewardInfoMssage);
	}

	@Test
	public void signedInTheLeaderboardButtonSubmitsTheGamesHighScoreToItsBoard() throws Exception {
		launchToMenu();
		// The menu's leaderboard button signs in first; its started activity is taken off so that
		// the next one read is the board.
		tap(150, MenuTest.BUTTON_ROW_Y);
		shadowOf(activity).getNextStartedActivityForResult();
		tap(310, 600);
		globals.mLevelPoints = 17;
		// (310, 600) entered the tower game, and each tap advances 20 ms until that run ends.
		for (int drop = 0; drop < 200 && current() != SceneManager.AllScenes.GAMEOVER; drop++) {
			tap(300, 300);
		}
		advance(2600);
		tap(LEADERBOARD_X, LEADERBOARD_Y);
		final Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(activity.getString(R.string.leaderboard_chutower_highscore), board.getStringExtra("leaderboardId"));
		assertEquals(globals.mHighScoreTower, board.getLongExtra("score", -1));
		assertTrue(globals.mHighScoreTower >= 17);
	}

	@Test
	public void notSignedInTheLeaderboardButtonSignsIn() throws Exception {
		launchToMenu();
		endChuJumpRun(4);
		advance(2600);
		tap(LEADERBOARD_X, LEADERBOARD_Y);
		final Intent all = shadowOf(activity).getNextStartedActivityForResult().intent;
		// Not signed in, the button starts an activity whose intent carries the ChuJump best score
		// under the board's id.
		assertEquals(4, all.getLongExtra(activity.getString(R.string.leaderboard_chujump_highscore), -1));
	}

	@Test
	public void theBannerShowsUntilTheAdTimerPasses120ThenInterstitialsAlternate() throws Exception {
		launchToMenu();
		// Each ChuJump tap adds 1 to the ad timer.
		globals.adTimer = 119;
		endChuJumpRun(1);
		// The one tap raises the timer from 119 to 120, not past it, so the banner stays.
		assertEquals(View.VISIBLE, globals.adView.getVisibility());
		assertEquals(0, Globals.adChoise);

		for (int turn = 1; turn <= 3; turn++) {
			advance(2600);
			tap(MENU_X, RESTART_Y);
			globals.adTimer = 120;
			endChuJumpRun(1);
			assertEquals(View.GONE, globals.adView.getVisibility());
			assertEquals(0, globals.adTimer, 0);
			// Past 120 the banner hides, the timer resets and the interstitial choice alternates
			// 1, 0, 1.
			assertEquals(turn % 2, Globals.adChoise);
		}
		assertTrue(globals.mInterstitialAd.isLoaded());
	}

	@Test
	public void pausingMutesTheMusicAndResumingRestoresItWhenSoundIsOn() throws Exception {
		launchToMenu();
		controller.pause();
		assertEquals(0, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		controller.resume();
		assertEquals(1, activity.getEngine().getMusicManager().getMasterVolume(), 0);

		tap(MenuTest.SOUND_X, MenuTest.BUTTON_ROW_Y);
		controller.pause();
		controller.resume();
		// With sound off, resume leaves the volume at 0.
		assertEquals(0, activity.getEngine().getMusicManager().getMasterVolume(), 0);
	}
}
