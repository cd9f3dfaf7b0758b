/*
 * Stand-in for the TV box's firmware, for the compiler alone: the box keeps
 * Settings.Global.WIFI_SAVED_STATE in Android's Settings. Only the members this project uses,
 * constants with the platform's values; at run time the platform's class is loaded, never this one.
 */
package android.provider;

import android.content.ContentResolver;
import android.util.AndroidException;

public final class Settings {
	public static class SettingNotFoundException extends AndroidException {
		public SettingNotFoundException(String msg) {
			super(msg);
		}
	}

	public static final class System {
		public static final String AIRPLANE_MODE_ON = "airplane_mode_on";

		/**
		 * Here this always throws, unlike Android's, which returns def when the setting is missing
		 * or not a number.
		 */
		public static int getInt(ContentResolver cr, String name, int def) {
			throw new RuntimeException("Stub!");
		}

		public static boolean putString(ContentResolver resolver, String name, String value) {
			throw new RuntimeException("Stub!");
		}
	}

	public static final class Secure {
		public static final String DEFAULT_INPUT_METHOD = "default_input_method";

		public static String getString(ContentResolver resolver, String name) {
			throw new RuntimeException("Stub!");
		}

		public static boolean putString(ContentResolver resolver, String name, String value) {
			throw new RuntimeException("Stub!");
		}
	}

	public static final class Global {
		public static final String WIFI_SAVED_STATE = "wifi_saved_state";

		/**
		 * Here this always throws RuntimeException, unlike Android's, which returns the stored int
		 * or throws SettingNotFoundException when it is missing or not a number.
		 */
		public static int getInt(ContentResolver cr, String name) throws SettingNotFoundException {
			throw new RuntimeException("Stub!");
		}

		public static boolean putInt(ContentResolver cr, String name, int value) {
			throw new RuntimeException("Stub!");
		}
	}
}
