/*
 * Stand-in for the TV box's firmware, for the compiler alone: the box keeps setWifiApEnabled in
 * Android's WifiManager. Only the members this project uses, constants with the platform's values;
 * at run time the platform's class is loaded, never this one.
 */
package android.net.wifi;

public class WifiManager {
	public static final int WIFI_STATE_DISABLED = 1;
	public static final int WIFI_STATE_ENABLING = 2;
	public static final int WIFI_STATE_ENABLED = 3;
	public static final String WIFI_AP_STATE_CHANGED_ACTION = "android.net.wifi.WIFI_AP_STATE_CHANGED";
	public static final String EXTRA_WIFI_AP_STATE = "wifi_state";
	public static final int WIFI_AP_STATE_DISABLING = 10;
	public static final int WIFI_AP_STATE_DISABLED = 11;
	public static final int WIFI_AP_STATE_ENABLING = 12;
	public static final int WIFI_AP_STATE_ENABLED = 13;
	public static final int WIFI_AP_STATE_FAILED = 14;

	/**
	 * Here this throws, unlike Android's, which returns one of the WIFI_STATE_ constants.
	 */
	public int getWifiState() {
		throw new RuntimeException("Stub!");
	}

	public boolean setWifiEnabled(boolean enabled) {
		throw new RuntimeException("Stub!");
	}

	public int getWifiApState() {
		throw new RuntimeException("Stub!");
	}

	public boolean setWifiApEnabled(WifiConfiguration wifiConfig, boolean enabled) {
		throw new RuntimeException("Stub!");
	}

	public WifiConfiguration getWifiApConfiguration() {
		throw new RuntimeException("Stub!");
	}

	public boolean setWifiApConfiguration(WifiConfiguration wifiConfig) {
		throw new RuntimeException("Stub!");
	}
}
