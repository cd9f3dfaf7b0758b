package com.quavinia.settting.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.ethernet.EthernetDevInfo;
import android.net.ethernet.EthernetManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.quavinia.settting.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class EthernetActivityTest {
	private final EthernetManager manager = EthernetManager.getInstance();
	private EthernetDevInfo firstBoot;
	private EthernetActivity activity;

	@Before
	public void startWithStaticConfig() {
		// The pre-test config is kept so the After step can put it back, even when it is null.
		firstBoot = manager.getSavedConfig();
		EthernetDevInfo saved = new EthernetDevInfo();
		saved.setIfName("eth0");
		// Connect mode 0 is the static mode that these tests treat as the starting point. The
		// autoIp test expects mode 1 after switching.
		saved.setConnectMode(0);
		saved.setIpAddress("192.168.1.20");
		manager.updateDevInfo(saved);
		// Running tasks on the calling thread makes any background work started by a click finish
		// before the click returns.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		activity = Robolectric.setupActivity(EthernetActivity.class);
	}

	@After
	public void restoreFirstBoot() {
		manager.updateDevInfo(firstBoot);
		manager.setEnabled(true);
	}

	private void connected() {
		LinkProperties link = new LinkProperties();
		link.addLinkAddress(new LinkAddress("10.0.0.50/24"));
		activity.sendBroadcast(new Intent("android.net.ethernet.STATE_CHANGE")
				.putExtra("ethernet_state", 1).putExtra("linkProperties", link));
		// Idling delivers the broadcast to the activity's receiver before the caller asserts.
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void type(Dialog dialog, int id, String text) {
		((EditText) dialog.findViewById(id)).setText(text);
	}

	@Test
	public void useNetRowTurnsEthernetOffAndOn() {
		Switch useNet = activity.findViewById(R.id.ethernet_useNet);
		// The switch starts checked because the After step of any earlier test re-enabled
		// ethernet.
		assertTrue(useNet.isChecked());
		// A click on the row, not the switch, toggles the manager state between 0 and 1 and moves
		// the switch to match.
		activity.findViewById(R.id.useNet).performClick();
		assertEquals(0, manager.getState());
		assertFalse(useNet.isChecked());
		activity.findViewById(R.id.useNet).performClick();
		assertEquals(1, manager.getState());
		assertTrue(useNet.isChecked());
	}

	@Test
	public void staticDialogSavesValidInputAndRejectsTheFirstBadField() {
		activity.findViewById(R.id.setIp).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The dialog is pre-filled from the saved static config.
		assertEquals("192.168.1.20",
				((EditText) dialog.findViewById(R.id.static_ip_address)).getText().toString());
		type(dialog, R.id.static_ip_address, "10.0.0.50");
		type(dialog, R.id.static_ip_mask, "255.255.255.0");
		type(dialog, R.id.static_gateway, "10.0.0.1");
		type(dialog, R.id.static_dns_one, "10.0.0.2");
		dialog.findViewById(R.id.eth_ok).performClick();
		EthernetDevInfo saved = manager.getSavedConfig();
		// A valid save keeps mode 0 and stores all four typed fields.
		assertEquals(0, saved.getConnectMode());
		assertEquals("10.0.0.50", saved.getIpAddress());
		assertEquals("255.255.255.0", saved.getNetMask());
		assertEquals("10.0.0.1", saved.getGateWay());
		assertEquals("10.0.0.2", saved.getDnsAddr());

		activity.findViewById(R.id.setIp).performClick();
		dialog = ShadowDialog.getLatestDialog();
		type(dialog, R.id.static_ip_address, "10.0.0.99");
		// Both the mask and the first DNS entry are invalid, and only the mask's message is
		// expected. Validation stops at the first bad field and saves nothing.
		type(dialog, R.id.static_ip_mask, "mask");
		type(dialog, R.id.static_dns_one, "dns");
		dialog.findViewById(R.id.eth_ok).performClick();
		assertEquals(activity.getString(R.string.wifi_ip_settings_invalid_mast),
				ShadowToast.getTextOfLatestToast());
		assertEquals("10.0.0.50", manager.getSavedConfig().getIpAddress());

		// After the saved config is set to null, the dialog is still expected to fill the mask
		// field with 255.255.255.0.
		manager.updateDevInfo(null);
		activity.findViewById(R.id.setIp).performClick();
		dialog = ShadowDialog.getLatestDialog();
		assertEquals("255.255.255.0",
				((EditText) dialog.findViewById(R.id.static_ip_mask)).getText().toString());
	}

	@Test
	public void connectedBroadcastShowsAddressAndMode() {
		connected();
		// The shown address drops the /24 prefix length from the link address.
		assertEquals("10.0.0.50", ((TextView) activity.findViewById(R.id.ipaddress_msg)).getText());
		// Because the saved mode is static, the static marker shows and the automatic one is
		// hidden.
		assertEquals(View.VISIBLE, activity.findViewById(R.id.use_staticip).getVisibility());
		assertEquals(View.GONE, activity.findViewById(R.id.use_autoip).getVisibility());
		assertEquals(activity.getString(R.string.eth_toggle_summary_on),
				ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void autoIpSwitchesToDhcpThenShowsDetails() throws Exception {
		// From static mode, an autoIp click switches the saved mode to 1 and shows a waiting
		// dialog.
		activity.findViewById(R.id.autoIp).performClick();
		Dialog spinner = ShadowDialog.getLatestDialog();
		assertTrue(spinner.isShowing());
		assertEquals(1, manager.getSavedConfig().getConnectMode());
		connected();
		// The connected broadcast dismisses the waiting dialog.
		assertFalse(spinner.isShowing());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.use_autoip).getVisibility());

		// Once in automatic mode, a second click opens a details dialog that reads the eth0 DHCP
		// address and mask system properties, overridden here.
		ShadowSystemProperties.override("dhcp.eth0.ipaddress", "10.0.0.60");
		ShadowSystemProperties.override("dhcp.eth0.mask", "255.255.255.0");
		activity.findViewById(R.id.autoIp).performClick();
		Dialog details = ShadowDialog.getLatestDialog();
		assertEquals("10.0.0.60", ((TextView) details.findViewById(R.id.ipaddress_title)).getText());
		assertEquals("255.255.255.0", ((TextView) details.findViewById(R.id.netmask_title)).getText());
		// The MAC is compared with the file read from the host running the test, so that file must
		// exist there.
		try (BufferedReader mac = new BufferedReader(new FileReader("/sys/class/net/eth0/address"))) {
			assertEquals(mac.readLine(), ((TextView) details.findViewById(R.id.macaddress_title)).getText());
		}
		details.findViewById(R.id.eth_cancel).performClick();
		assertFalse(details.isShowing());
	}
}
