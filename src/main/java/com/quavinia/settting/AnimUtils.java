/*
 * Moves one shared highlight view over whichever home tile has focus and animates tiles between
 * full size and FOCUS_SCALE. Callers pair moveFocus with getFocus when a tile gains focus, and use
 * cancleFocus when it loses focus.
 */
package com.quavinia.settting;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Focus effects of the home tiles.
 */
public class AnimUtils {
	private static final float FOCUS_SCALE = 1.1f;
	private static final long DURATION = 150;

	/**
	 * Puts the highlight over the tile, at its position and size.
	 */
	public static void moveFocus(View tile, ImageView highlight) {
		// moveFocus converts the tile's window position into the coordinates of the highlight's
		// parent. For example, a tile at (300, 200) in the window under a parent at (40, 20) puts
		// the highlight at (260, 180).
		int[] tileLocation = new int[2];
		int[] parentLocation = new int[2];
		tile.getLocationInWindow(tileLocation);
		((View) highlight.getParent()).getLocationInWindow(parentLocation);
		ViewGroup.LayoutParams params = highlight.getLayoutParams();
		// getWidth and getHeight give the laid-out size and ignore scale, so the highlight matches
		// the unscaled tile. Both are 0 before the tile is laid out.
		params.width = tile.getWidth();
		params.height = tile.getHeight();
		highlight.setLayoutParams(params);
		highlight.setX(tileLocation[0] - parentLocation[0]);
		highlight.setY(tileLocation[1] - parentLocation[1]);
	}

	public static void getFocus(View tile) {
		// animate() returns the view's single property animator, so a new scale request takes over
		// from one still running.
		tile.animate().scaleX(FOCUS_SCALE).scaleY(FOCUS_SCALE).setDuration(DURATION).start();
	}

	public static void cancleFocus(View tile) {
		tile.animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
	}
}
