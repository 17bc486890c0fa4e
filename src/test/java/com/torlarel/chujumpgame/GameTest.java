package com.torlarel.chujumpgame;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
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
		// The singletons outlive a test in this JVM, as they outlive an activity on a device.
		final Field instance = Globals.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		Globals.adChoise = 0;
		globals = Globals.getInst();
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

	/** Sends one touch action at a point of the 600 x 1024 camera to the surface view. */
	protected void touch(final int pAction, final float pX, final float pY) {
		final View view = ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
		final float scaleX = view.getWidth() > 0 ? view.getWidth() / 600f : 1;
		final float scaleY = view.getHeight() > 0 ? view.getHeight() / 1024f : 1;
		final long now = SystemClock.uptimeMillis();
		final MotionEvent event = MotionEvent.obtain(now, now, pAction, pX * scaleX, pY * scaleY, 0);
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
