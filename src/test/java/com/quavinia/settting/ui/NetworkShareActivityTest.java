/*
 * Drives the hotspot screen and WifiApDialog. It covers saving through the dialog to the
 * WifiManager's stored AP config, rejecting invalid input, and updating the on/off switch from
 * AP-state and airplane-mode broadcasts. The dialog is either opened through the setWifiTether row
 * and read back as the latest shown dialog, or constructed directly to test getConfig alone.
 */
package com.quavinia.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;

import com.quavinia.settting.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NetworkShareActivityTest {
	private NetworkShareActivity activity;
	private WifiManager wifi;

	@Before
	public void start() {
		activity = Robolectric.setupActivity(NetworkShareActivity.class);
		wifi = (WifiManager) activity.getSystemService(Context.WIFI_SERVICE);
	}

	private void save(String ssid, int security, String password) {
		// The row click opens a WifiApDialog, and the latest-dialog cast depends on that. The
		// fields are then overwritten and save is clicked.
		activity.findViewById(R.id.setWifiTether).performClick();
		WifiApDialog dialog = (WifiApDialog) ShadowDialog.getLatestDialog();
		((EditText) dialog.findViewById(R.id.wifi_ap_ssid)).setText(ssid);
		((Spinner) dialog.findViewById(R.id.wifi_ap_security)).setSelection(security);
		((EditText) dialog.findViewById(R.id.wifi_ap_password)).setText(password);
		dialog.findViewById(R.id.wifi_ap_save).performClick();
	}

	@Test
	public void settingsDialogStoresAValidConfigOnly() {
		// The switch starts off before any AP state has been broadcast.
		assertFalse(((Switch) activity.findViewById(R.id.wifiTether_use)).isChecked());
		save("Box", WifiApDialog.WPA2_INDEX, "secret123");
		WifiConfiguration stored = wifi.getWifiApConfiguration();
		assertEquals("Box", stored.SSID);
		assertEquals("secret123", stored.preSharedKey);
		// getSecurityTypeIndex mapping the stored config back to WPA2_INDEX shows that the
		// WPA2_PSK bit was set.
		assertEquals(WifiApDialog.WPA2_INDEX, WifiApDialog.getSecurityTypeIndex(stored));

		// "short" has 5 characters, under the 8 WPA2 needs. getConfig returns null, so the earlier
		// Box config is expected to stay stored.
		save("Box2", WifiApDialog.WPA2_INDEX, "short");
		assertEquals("Box", wifi.getWifiApConfiguration().SSID);
	}

	@Test
	public void dialogMakesOpenConfigsAndNoneWithoutAName() {
		WifiConfiguration open = new WifiConfiguration();
		open.SSID = "Lobby";
		open.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
		// Constructed with a null listener, because getConfig is called directly here instead of
		// through save.
		WifiApDialog dialog = new WifiApDialog(activity, null, open);
		WifiConfiguration made = dialog.getConfig();
		assertEquals("Lobby", made.SSID);
		assertEquals(WifiApDialog.OPEN_INDEX, WifiApDialog.getSecurityTypeIndex(made));
		((EditText) dialog.findViewById(R.id.wifi_ap_ssid)).setText("");
		// Clearing the name makes getConfig return null whatever the security setting.
		assertNull(dialog.getConfig());
	}

	@Test
	public void switchFollowsApStateBroadcasts() {
		Switch use = activity.findViewById(R.id.wifiTether_use);
		activity.sendBroadcast(new Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_AP_STATE, WifiManager.WIFI_AP_STATE_ENABLED));
		// Each broadcast is delivered by idling the main looper before the switch is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(use.isChecked());
		activity.sendBroadcast(new Intent(WifiManager.WIFI_AP_STATE_CHANGED_ACTION)
				.putExtra(WifiManager.EXTRA_WIFI_AP_STATE, WifiManager.WIFI_AP_STATE_DISABLED));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(use.isChecked());
		// After an airplane-mode change, the activity's enable field is expected to be false.
		activity.sendBroadcast(new Intent(Intent.ACTION_AIRPLANE_MODE_CHANGED));
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(activity.enable);
	}
}
