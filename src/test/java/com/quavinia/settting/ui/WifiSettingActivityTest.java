/*
 * Robolectric test that turns Wi-Fi on, starts WifiSettingActivity, then clicks its useNet row
 * twice and checks that each click flips both the WifiManager state and the row's switch, off and
 * then back on.
 */
package com.quavinia.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.Switch;

import com.quavinia.settting.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WifiSettingActivityTest {
	@Test
	public void useNetRowTurnsWifiOffAndOn() {
		WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.WIFI_SERVICE);
		// Wi-Fi is turned on before setupActivity because the first assertion expects the switch
		// to start checked to match this state.
		wifi.setWifiEnabled(true);
		WifiSettingActivity activity = Robolectric.setupActivity(WifiSettingActivity.class);
		Switch useNet = activity.findViewById(R.id.useNet_select);
		assertTrue(useNet.isChecked());
		// The click goes to the row, not to the switch itself, and the row's click must change
		// both Wi-Fi and the switch.
		activity.findViewById(R.id.useNet).performClick();
		assertEquals(WifiManager.WIFI_STATE_DISABLED, wifi.getWifiState());
		assertFalse(useNet.isChecked());
		activity.findViewById(R.id.useNet).performClick();
		assertEquals(WifiManager.WIFI_STATE_ENABLED, wifi.getWifiState());
		assertTrue(useNet.isChecked());
	}
}
