/*
 * Single row that toggles station Wi-Fi. The switch and mEnbled both start from whether the Wi-Fi
 * state is exactly ENABLED, so ENABLING starts as off.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import com.quavinia.settting.R;

import java.util.concurrent.atomic.AtomicBoolean;

public class WifiSettingActivity extends Activity{
	private Switch useNetSelect;
	private WifiManager mWifiManager;
	private AtomicBoolean mEnbled =new AtomicBoolean(false);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wifi_setting);
		mWifiManager =(WifiManager)this.getSystemService(Context.WIFI_SERVICE);
		boolean wifiEnabled = mWifiManager.getWifiState()==WifiManager.WIFI_STATE_ENABLED;
		useNetSelect=  (Switch) findViewById(R.id.useNet_select);
		useNetSelect.setChecked(wifiEnabled);
		mEnbled.set(wifiEnabled);
		LinearLayout useNet = (LinearLayout) findViewById(R.id.useNet);
		useNet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The switch is set to the negated flag before the flag flips, so both end equal;
				// for example, false leads to checked, true and setWifiEnabled(true).
				useNetSelect.setChecked(!mEnbled.get());
				mEnbled.set(!mEnbled.get());
				mWifiManager.setWifiEnabled(mEnbled.get());
			}
		});
	}
}
