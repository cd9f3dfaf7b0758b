/*
 * Wraps three fields: the SSID, a security spinner whose rows are OPEN_INDEX and WPA2_INDEX, and a
 * password. The constructor wires the caller's listener to the save button and pre-fills the
 * fields from an existing config. getConfig builds a new WifiConfiguration from whatever is typed
 * when it is called, so the listener decides what to do with a null result.
 */
package com.quavinia.settting.ui;

import android.app.Dialog;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.quavinia.settting.R;

/**
 * Edits the hotspot's name, security and password. The save button hands on to the listener,
 * which reads the result through getConfig.
 */
public class WifiApDialog extends Dialog {
	/** Rows of the wifi_ap_security array. */
	static final int OPEN_INDEX = 0;
	static final int WPA2_INDEX = 1;

	private EditText mSsid;
	private Spinner mSecurity;
	private EditText mPassword;

	public WifiApDialog(Context context, View.OnClickListener onSave, WifiConfiguration current) {
		// The save button click goes only to onSave. The dialog itself neither validates nor
		// dismisses on save.
		super(context, R.style.dialog);
		setContentView(R.layout.wifi_ap_dialog);
		mSsid = (EditText) findViewById(R.id.wifi_ap_ssid);
		mSecurity = (Spinner) findViewById(R.id.wifi_ap_security);
		mPassword = (EditText) findViewById(R.id.wifi_ap_password);
		findViewById(R.id.wifi_ap_save).setOnClickListener(onSave);
		// With a null config the fields start empty and the spinner stays on its layout default.
		if (current != null) {
			mSsid.setText(current.SSID);
			mSecurity.setSelection(getSecurityTypeIndex(current));
			mPassword.setText(current.preSharedKey);
		}
	}

	public static int getSecurityTypeIndex(WifiConfiguration wifiConfig) {
		// Only the WPA2_PSK bit is checked. A config with any other key management maps to the
		// open row.
		if (wifiConfig.allowedKeyManagement.get(KeyMgmt.WPA2_PSK)) {
			return WPA2_INDEX;
		}
		return OPEN_INDEX;
	}

	/**
	 * The config the fields make, or null for an empty name or a WPA2 password of fewer than 8
	 * characters.
	 */
	public WifiConfiguration getConfig() {
		String ssid = mSsid.getText().toString();
		String password = mPassword.getText().toString();
		boolean wpa2 = mSecurity.getSelectedItemPosition() == WPA2_INDEX;
		// For example, WPA2 with "short" (5 characters) gives null. An open network ignores the
		// password field entirely, even when it is empty.
		if (ssid.isEmpty() || (wpa2 && password.length() < 8)) {
			return null;
		}
		WifiConfiguration config = new WifiConfiguration();
		// The SSID is stored exactly as typed, without added quotes.
		config.SSID = ssid;
		if (wpa2) {
			config.allowedKeyManagement.set(KeyMgmt.WPA2_PSK);
			config.preSharedKey = password;
		} else {
			config.allowedKeyManagement.set(KeyMgmt.NONE);
		}
		return config;
	}
}
