package com.torlarel.chujumpgame;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.leaderboard.Leaderboards;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.text.Text;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches MainActivity as Android would and drives it as a player does: touches on the game's
 * surface view in camera coordinates, the back key, and the main looper's clock.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTest {
	protected ActivityController<MainActivity> controller;
	protected MainActivity activity;
	protected Globals globals;

	@Before
	public void freshSingletons() throws Exception {
		// The singletons outlive a test in this JVM, as they outlive an activity on a device; the
		// random draws start from one seed, so that each run plays the same.
		final Field instance = Globals.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Globals.adChoise = 0;
		final Field bestScores = Leaderboards.class.getDeclaredField("mBestScores");
		bestScores.setAccessible(true);
		((Map<?, ?>) bestScores.get(Games.Leaderboards)).clear();
		globals = Globals.getInst();
		final Field random = Utils.class.getDeclaredField("mRandom");
		random.setAccessible(true);
		random.set(Utils.getInst(), new Random(7));
	}

	/** Installs the live wallpaper that the rewards are for on the test device. */
	protected static void installLiveWallpaper() {
		final PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = "com.torlarel.fluffychu";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(packageInfo);
	}

	/** Takes the device off the network: no active network. */
	protected static void goOffline() {
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
				.setActiveNetworkInfo(null);
	}

	/** Launches the game and runs it past the splash to the menu. */
	protected void launchToMenu() {
		launch();
		advance(800);
	}

	protected void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
	}

	protected void advance(final long pMilliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(pMilliseconds));
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	protected SceneManager.AllScenes current() throws Exception {
		final Field field = MainActivity.class.getDeclaredField("mSceneManager");
		field.setAccessible(true);
		return ((SceneManager) field.get(activity)).getCurrentScene();
	}

	/** The texts below an entity that show the given string. */
	protected static List<Text> texts(final Entity pRoot, final String pText) {
		final List<Text> found = new ArrayList<Text>();
		for (int i = 0; i < pRoot.getChildCount(); i++) {
			final Entity child = pRoot.getChildByIndex(i);
			if (child instanceof Text && pText.equals(((Text) child).getText().toString())) {
				found.add((Text) child);
			}
			found.addAll(texts(child, pText));
		}
		return found;
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		advance(20);
	}

	/** Sends one touch action at a point of the 600 x 1024 camera to the surface view. */
	protected void touch(final int pAction, final float pX, final float pY) {
		fingers(pAction, pY, pX);
	}

	/** Sends one touch action to the surface view with a finger at each x, all at one height of the camera. */
	protected void fingers(final int pAction, final float pY, final float... pXs) {
		final View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / 600f : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / 1024f : 1;
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pXs.length];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pXs.length];
		for (int i = 0; i < pXs.length; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = pXs[i] * scaleX;
			coords[i].y = pY * scaleY;
		}
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pXs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** A finger down and up at one point, then a frame for the game to react. */
	protected void tap(final float pX, final float pY) {
		touch(MotionEvent.ACTION_DOWN, pX, pY);
		touch(MotionEvent.ACTION_UP, pX, pY);
		advance(20);
	}
}
