/*
 * Stand-in for Play Games' Games entry point (sign-in and game services are not rebuilt here).
 */
package com.google.android.gms.games;

import com.google.android.gms.games.leaderboard.Leaderboards;

public class Games {
	public static final Leaderboards Leaderboards = new Leaderboards();
}
