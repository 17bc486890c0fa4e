/*
 * Copies the game's persistent settings and scores between Globals and the SharedPreferences file
 * named by PREFS_NAME. load() fills the Globals fields, using defaults for missing keys, and
 * save() writes the same fields back. saveToLWP() derives an unlocked-item count from
 * mRewardPoint. It sends that count in an Intent only when the package named by the
 * assigned_lwp_package string resource is installed.
 */
package com.torlarel.chujumpgame;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.util.Random;

import org.andengine.ui.activity.BaseGameActivity;

public class Preferences {

	private Random rnd = new Random();
	private Globals globals;
	private BaseGameActivity activity;

	public Preferences(BaseGameActivity pActivity) {
		super();
		globals = Globals.getInst();
		activity = pActivity;
	}

	public void load(BaseGameActivity pActivity) {
		Utils.getInst().log("LOAD...");
		SharedPreferences pref;

		// This reads through the stored activity, not the pActivity argument.
		pref = activity.getSharedPreferences(globals.PREFS_NAME, Context.MODE_PRIVATE);

		globals.mCurAppVersion = pref.getInt("mCurAppVersion", 1);
		// On a first run the defaults apply: sound on (1), the three info flags true, and every
		// count and score 0.
		globals.mSound = pref.getInt("mSound", 1);

		globals.mShowRewardInfoMssage = pref.getBoolean("mShowRewardInfoMssage", true);
		globals.mNewItemsAdded = pref.getBoolean("mNewItemsAdded", true);
		globals.mNewSignInfo = pref.getBoolean("mNewSignInfo", true);

		globals.mUnlockedItemCount = pref.getInt("mUnlockedItemCount", 0);
		globals.mHighScore = pref.getInt("mHighScore", 0);
		globals.mRewardPoint = pref.getInt("mRewardPoint", 0);
		
		globals.mNewSaveSystem = pref.getBoolean("mNewSaveSystem", false);
		// Read under the key mNewMessageId, which save() also uses; if the two keys ever differ,
		// the value falls back to 0.
		globals.mMessageId = pref.getInt("mNewMessageId", 0);
		globals.mHighScoreTower = pref.getInt("mHighScoreTower", 0);
		globals.mHighScoreNomChu = pref.getInt("mHighScoreNomChu", 0);
	}

	public void save() {
		Utils.getInst().log("save...");
		SharedPreferences pref;
		SharedPreferences.Editor editor;

		pref = activity.getSharedPreferences(globals.PREFS_NAME, Context.MODE_PRIVATE);
		editor = pref.edit();

		editor.putInt("mCurAppVersion", globals.mCurAppVersion);
		editor.putInt("mSound", globals.mSound);

		editor.putBoolean("mShowRewardInfoMssage", globals.mShowRewardInfoMssage);
		editor.putBoolean("mNewItemsAdded", globals.mNewItemsAdded);
		editor.putBoolean("mNewSignInfo", globals.mNewSignInfo);

		editor.putInt("mUnlockedItemCount", globals.mUnlockedItemCount);
		editor.putInt("mHighScore", globals.mHighScore);
		editor.putInt("mRewardPoint", globals.mRewardPoint);
		
		// A literal true rather than the Globals value, so after any save, load() reads
		// mNewSaveSystem as true.
		editor.putBoolean("mNewSaveSystem", true);
		editor.putInt("mNewMessageId", globals.mMessageId);
		
		editor.putInt("mHighScoreTower", globals.mHighScoreTower);
		editor.putInt("mHighScoreNomChu", globals.mHighScoreNomChu);

		// commit() writes synchronously on the calling thread; its boolean result is ignored.
		editor.commit();
	}
	
	public void saveToLWP(){
		injectUnlockedItemCount();
	}
	// Sends the number of unlocked items to the live wallpaper app, if it is installed
	private void injectUnlockedItemCount(){
		if (isPackageInstalled(
				activity.getString(R.string.assigned_lwp_package), 
				activity.getApplicationContext())){

			int unlockedItemCount = 0;
			// Keeps the highest index whose threshold mRewardPoint reaches, plus one. With
			// thresholds 0, 100, 250 and 120 points: i=0 gives 1, i=1 gives 2, and i=2 fails, so 2
			// is sent.
			for (int i = 0; i < MainActivity.ITEM_COUNT; i++){
				if (globals.mRewardPoint >= MainActivity.ITEM_UNLOCK_POINTS[i]){
					unlockedItemCount = i+1;
				}
			}
			Utils.getInst().log("injectUnlockedItemCount - unlockedItemCount " + unlockedItemCount);
			
			Utils.getInst().log("Injecting value to LWP!");
			Intent i = new Intent();
			// The count travels as the int extra "key" on an Intent identified only by this
			// action, and it is started as an activity.
			i.setAction("launch_point_reciever");

			Bundle b = new Bundle();
			b.putInt("key", unlockedItemCount);
			i.putExtras(b);
			activity.startActivity(i);
		} else {
			Utils.getInst().log("LWP not instaled, injectiont aborted!");
		}
	}
	private boolean isPackageInstalled(String packagename, Context context) {
		boolean returnVal;
		PackageManager pm = context.getPackageManager();
		try {
			// NameNotFoundException is the only signal of absence and maps to false; any package
			// that resolves counts as installed.
			pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
			returnVal = true;
		} catch (PackageManager.NameNotFoundException e) {
			returnVal = false;
		
		}
		return returnVal;
	}

}
