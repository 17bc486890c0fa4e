/*
 * Stand-in for Play Games' Leaderboards (game services are not rebuilt here): keeps each board's
 * best submitted score in memory; a leaderboard intent names its board and carries that score.
 */
package com.google.android.gms.games.leaderboard;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;

public class Leaderboards {
	public static final String ACTION_SHOW_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String ACTION_SHOW_ALL_LEADERBOARDS = "com.google.android.gms.games.SHOW_ALL_LEADERBOARDS";
	public static final String EXTRA_LEADERBOARD_ID = "leaderboardId";
	public static final String EXTRA_SCORE = "score";

	private final HashMap<String, Long> mBestScores = new HashMap<String, Long>();

	public void submitScore(final GoogleApiClient pApiClient, final String pLeaderboardId, final long pScore) {
		this.mBestScores.merge(pLeaderboardId, pScore, Math::max);
	}

	public Intent getLeaderboardIntent(final GoogleApiClient pApiClient, final String pLeaderboardId) {
		return new Intent(ACTION_SHOW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId)
				.putExtra(EXTRA_SCORE, this.mBestScores.getOrDefault(pLeaderboardId, 0L));
	}

	public Intent getAllLeaderboardsIntent(final GoogleApiClient pApiClient) {
		final Intent intent = new Intent(ACTION_SHOW_ALL_LEADERBOARDS);
		for (final String leaderboardId : this.mBestScores.keySet()) {
			intent.putExtra(leaderboardId, (long) this.mBestScores.get(leaderboardId));
		}
		return intent;
	}
}
