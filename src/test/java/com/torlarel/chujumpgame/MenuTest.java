/*
 * Drives the menu's bottom button row (info, sound, share and leaderboard) and back on the menu,
 * checking scenes, music volume, saved preferences and started intents. The mute state and scores
 * are saved to the preference file when back leaves the menu.
 */
package com.torlarel.chujumpgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends GameTest {
	/**
	 * Camera coordinates of the bottom row's buttons, shared with GameOverTest; the leaderboard
	 * button sits at x 150 on the same row.
	 */
	static final float INFO_X = 56, SOUND_X = 540, BUTTON_ROW_Y = 940;

	private SharedPreferences prefs() {
		return activity.getSharedPreferences(activity.getString(R.string.pref_file), Context.MODE_PRIVATE);
	}

	@Test
	public void infoButtonOpensTheInfoScreenAndBackReturns() throws Exception {
		launchToMenu();
		tap(INFO_X, BUTTON_ROW_Y);
		assertEquals(SceneManager.AllScenes.INFO, current());

		back();
		assertEquals(SceneManager.AllScenes.MENU, current());
		// Back on the info screen returns to the menu and does not close the activity.
		assertFalse(activity.isFinishing());
	}

	@Test
	public void soundToggleMutesAndRestoresAndIsSaved() throws Exception {
		launchToMenu();
		tap(SOUND_X, BUTTON_ROW_Y);
		assertEquals(0, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		assertFalse(globals.mSoundMusic.isPlaying());
		assertEquals(0, globals.mSound);
		back();
		// Back on the menu stores the muted state.
		assertEquals(0, prefs().getInt("mSound", -1));

		launchToMenu();
		// Relaunching keeps the music muted until sound is turned on again.
		assertEquals(0, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		tap(SOUND_X, BUTTON_ROW_Y);
		assertEquals(1, activity.getEngine().getMusicManager().getMasterVolume(), 0);
		assertTrue(globals.mSoundMusic.isPlaying());
		assertEquals(1, globals.mSound);
	}

	@Test
	public void backOnTheMenuSavesSendsTheUnlockedCountToTheWallpaperAndFinishes() throws Exception {
		installLiveWallpaper();
		launchToMenu();
		globals.mRewardPoint = 260;
		globals.mHighScore = 7;
		back();

		assertTrue(activity.isFinishing());
		assertEquals(7, prefs().getInt("mHighScore", -1));
		assertEquals(260, prefs().getInt("mRewardPoint", -1));
		final Intent toWallpaper = shadowOf(activity).getNextStartedActivity();
		assertEquals("launch_point_reciever", toWallpaper.getAction());
		// 260 reward points unlock two items, and that count is sent.
		assertEquals(2, toWallpaper.getIntExtra("key", -1));
	}

	@Test
	public void backOnTheMenuSendsNothingWithoutTheWallpaper() throws Exception {
		launchToMenu();
		back();
		assertTrue(activity.isFinishing());
		// Without the wallpaper package no intent is sent.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	@Test
	public void fiveSoundOnPressesThenInfoTurnsTheCheatOnAnyOtherCountOff() throws Exception {
		launchToMenu();
		// Each pair of taps turns sound off and then on, so five sound-on presses come before
		// info.
		for (int i = 0; i < 5; i++) {
			tap(SOUND_X, BUTTON_ROW_Y);
			tap(SOUND_X, BUTTON_ROW_Y);
		}
		tap(INFO_X, BUTTON_ROW_Y);
		assertEquals(200, globals.mMultiplierCheeting);

		back();
		// Six sound-on presses before info turn the cheat off.
		for (int i = 0; i < 6; i++) {
			tap(SOUND_X, BUTTON_ROW_Y);
			tap(SOUND_X, BUTTON_ROW_Y);
		}
		tap(INFO_X, BUTTON_ROW_Y);
		assertEquals(0, globals.mMultiplierCheeting);
	}

	@Test
	public void shareOpensAChooserWithTheStoreLink() throws Exception {
		launchToMenu();
		tap(440, BUTTON_ROW_Y);
		final Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		final Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("https://play.google.com/store/apps/details?id=com.torlarel.chujumpgame",
				share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void leaderboardSignsInThenSubmitsTheHighScoreAndOpensTheBoard() throws Exception {
		launchToMenu();
		globals.mHighScore = 31;
		tap(150, BUTTON_ROW_Y);
		// The first press signs in and starts an activity whose intent carries the high score
		// keyed by the board's id.
		assertEquals("onSignInSucceeded", ShadowToast.getTextOfLatestToast());
		final Intent all = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(31, all.getLongExtra(activity.getString(R.string.leaderboard_chujump_highscore), -1));

		globals.mHighScore = 40;
		// Once signed in, a press opens the ChuJump board with the current high score.
		tap(150, BUTTON_ROW_Y);
		final Intent board = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals(activity.getString(R.string.leaderboard_chujump_highscore), board.getStringExtra("leaderboardId"));
		assertEquals(40, board.getLongExtra("score", -1));
	}

	@Test
	public void leaderboardOfflineFailsToSignInWithAToast() throws Exception {
		goOffline();
		launchToMenu();
		tap(150, BUTTON_ROW_Y);
		assertEquals("Unable connect to server! Rrestart game and try again...", ShadowToast.getTextOfLatestToast());
		// Offline no sign-in happens and no activity starts.
		assertNull(shadowOf(activity).getNextStartedActivityForResult());
	}
}
