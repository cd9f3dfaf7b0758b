/*
 * Stand-in for the TV box's firmware, for the compiler alone: the box adds the display output calls
 * to Android's DisplayManager. Only the members this project uses; at run time the platform's
 * class is loaded, never this one.
 */
package android.hardware.display;

public final class DisplayManager {
	public int getDisplayOutput(int display) {
		throw new RuntimeException("Stub!");
	}

	public int setDisplayOutput(int display, int format) {
		throw new RuntimeException("Stub!");
	}
}
