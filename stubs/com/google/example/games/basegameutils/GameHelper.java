/*
 * Stand-in for BaseGameUtils' GameHelper (the sign-in service is not rebuilt here): onStart signs
 * in when the device reports a connected network and tells the listener, else the sign-in fails;
 * onStop signs out.
 */
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {
	private final GoogleApiClient mApiClient = new GoogleApiClient();
	private GameHelperListener mListener;
	private boolean mDebugLog;
	private boolean mSignedIn;

	public GameHelper(final Activity pActivity, final int pClientsToUse) {
	}

	public void enableDebugLog(final boolean pEnabled) {
		this.mDebugLog = pEnabled;
	}

	public void setup(final GameHelperListener pListener) {
		this.mListener = pListener;
	}

	public void onStart(final Activity pActivity) {
		final NetworkInfo networkInfo = ((ConnectivityManager) pActivity.getSystemService(Context.CONNECTIVITY_SERVICE))
				.getActiveNetworkInfo();
		this.mSignedIn = networkInfo != null && networkInfo.isConnected();
		if (this.mSignedIn) {
			this.mListener.onSignInSucceeded();
		} else {
			this.mListener.onSignInFailed();
		}
	}

	public void onStop() {
		this.mSignedIn = false;
	}

	public void onActivityResult(final int pRequestCode, final int pResponseCode, final Intent pData) {
	}

	public boolean isSignedIn() {
		return this.mSignedIn;
	}

	public GoogleApiClient getApiClient() {
		return this.mApiClient;
	}

	public interface GameHelperListener {
		void onSignInFailed();

		void onSignInSucceeded();
	}
}
