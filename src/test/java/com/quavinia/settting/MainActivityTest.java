/*
 * Checks the home screen: the launch intent resolves to MainActivity, it shows six tiles, certain
 * tiles start their screens or an installed package, and tile focus drives the highlight through
 * AnimUtils. installLaunchable is package-visible and is also used by AppManagerTest to make a
 * package startable.
 */
package com.quavinia.settting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.quavinia.settting.ui.AppManagerActivity;
import com.quavinia.settting.ui.EthernetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/** Installs a package whose launch intent opens pkg.Main. */
	static void installLaunchable(String pkg) {
		// The activity class is always pkg plus ".Main". For example, com.example.one gets
		// com.example.one.Main.
		ComponentName main = new ComponentName(pkg, pkg + ".Main");
		// getLaunchIntentForPackage looks for an activity with a MAIN action and LAUNCHER
		// category, so both are needed.
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		// The activity is registered first so that the filter has an entry to attach to. Calling
		// this twice adds the activity only once.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addActivityIfNotPresent(main);
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addIntentFilterForActivity(main, filter);
	}

	@Test
	public void launchIntentOpensSixTilesThatStartTheirScreensOrInstalledPackages() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.quavinia.settting");
		// The package's launch intent is expected to name MainActivity itself.
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
		ViewGroup tiles = activity.findViewById(R.id.setting_content);
		assertEquals(6, tiles.getChildCount());
		ShadowActivity shadow = shadowOf(activity);

		// Each click is checked against the next started activity in turn, so checks happen in
		// click order.
		tiles.getChildAt(0).performClick();
		assertEquals(EthernetActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());
		tiles.getChildAt(2).performClick();
		assertEquals(AppManagerActivity.class.getName(),
				shadow.getNextStartedActivity().getComponent().getClassName());

		tiles.getChildAt(3).performClick();
		// Tile 3 starts nothing until the update package it targets is installed.
		assertNull(shadow.getNextStartedActivity());
		installLaunchable("com.bsw.update");
		tiles.getChildAt(3).performClick();
		// The same tile, clicked again after installLaunchable, starts that package's launcher
		// activity.
		assertEquals("com.bsw.update", shadow.getNextStartedActivity().getComponent().getPackageName());
	}

	@Test
	public void focusMovesTheHighlightAndEnlargesTheTile() {
		// visible() attaches the window so tiles are laid out with real sizes and window
		// positions, which moveFocus reads.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
		ViewGroup tiles = activity.findViewById(R.id.setting_content);
		View highlight = activity.findViewById(R.id.content_focus);
		View tile = tiles.getChildAt(2);

		// The listener is called directly, so no real focus traversal takes place.
		tile.getOnFocusChangeListener().onFocusChange(tile, true);
		// One second is well past the 150 ms scale animation, so final values are read.
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		assertEquals(View.VISIBLE, highlight.getVisibility());
		// The expected position is the tile's offset inside the tile container plus the
		// container's own offset. This matches the window-location difference used by moveFocus.
		assertEquals(tiles.getLeft() + tile.getLeft(), highlight.getX(), 0f);
		assertEquals(tiles.getTop() + tile.getTop(), highlight.getY(), 0f);
		assertEquals(tile.getWidth(), highlight.getWidth());
		assertTrue(tile.getScaleX() > 1f);

		tile.getOnFocusChangeListener().onFocusChange(tile, false);
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
		// Losing focus is expected to return the scale to exactly 1.
		assertEquals(1f, tile.getScaleX(), 0f);
	}
}
