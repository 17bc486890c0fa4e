/*
 * Reports whether the device's active network is available and connected, through one shared
 * instance. getInstance keeps the given context in a static field, but isOnline queries the
 * context passed to it and caches the answer in connected.
 */
package com.torlarel.chujumpgame;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkStatus {
	private static NetworkStatus instance = new NetworkStatus();
	static Context context;
	ConnectivityManager connectivityManager;
	NetworkInfo wifiInfo, mobileInfo;
	boolean connected = false;
 
	public static NetworkStatus getInstance(Context ctx) {
		context = ctx;
		return instance;
	}
 
	public boolean isOnline(Context con) {
		try {
			connectivityManager = (ConnectivityManager) con
					.getSystemService(Context.CONNECTIVITY_SERVICE);
 
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
			// False when there is no active network at all, and also when one exists but is
			// unavailable or not connected.
			connected = networkInfo != null && 
					networkInfo.isAvailable() && networkInfo.isConnected();
			
			return connected;
 
		} catch (Exception e) {
			Log.v("connectivity", e.toString());
		}
		// On failure report the last known state
		return connected; 
	}
}
