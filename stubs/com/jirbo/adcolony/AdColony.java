/*
 * Stand-in for the AdColony SDK (ad services are not rebuilt here): takes the app's settings and
 * its pause and resume, and shows no ad.
 */
package com.jirbo.adcolony;

import android.app.Activity;

public class AdColony {
	private static boolean sConfigured;
	private static boolean sPaused;

	public static void configure(final Activity pActivity, final String pClientOptions, final String pAppId,
			final String... pZoneIds) {
		sConfigured = true;
	}

	public static void resume(final Activity pActivity) {
		sPaused = false;
	}

	public static void pause() {
		sPaused = true;
	}
}
