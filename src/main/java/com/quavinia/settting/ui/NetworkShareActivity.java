/*
 * Screen for turning the device's Wi-Fi hotspot (soft AP) on and off and for editing its
 * configuration. onCreate runs initView, which gets the WifiManager, builds the config dialog,
 * sets the switch from the current AP state and registers the broadcast receiver, and then
 * addListeren, which wires the two rows. The receiver keeps the switch and the shared enable flag
 * in step with AP state broadcasts. The tether click reads that flag to decide its direction, and
 * it hands station Wi-Fi over to the AP and back through Settings.Global.WIFI_SAVED_STATE.
 * onDestroy unregisters the receiver that initView registered.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.quavinia.settting.R;

public class NetworkShareActivity extends Activity{
	private final String TAG = NetworkShareActivity.class.getName();
	ContentResolver cr;
	public WifiManager mWifiManager;
	WifiApDialog wifiApDialog;
	LinearLayout useWifiTether,setWifiTether;
	Switch wifiTether_use;
	/**
	 * Becomes true on WIFI_AP_STATE_ENABLED. An airplane mode change sets it from the AP state. The
	 * tether click reads it to choose between turning the AP on and off.
	 */
	boolean enable = false;
	private WifiConfiguration mWifiConfig;
	private final BroadcastReceiver mReceiver = new BroadcastReceiver() {

		@Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (WifiManager.WIFI_AP_STATE_CHANGED_ACTION.equals(action)) {
            	// A broadcast without the state extra reads as WIFI_AP_STATE_FAILED, which lands
            	// in the default branch of handleWifiApStateChanged and is handled like a stopped
            	// AP.
            	handleWifiApStateChanged(intent.getIntExtra(
                        WifiManager.EXTRA_WIFI_AP_STATE,
                        WifiManager.WIFI_AP_STATE_FAILED));
            } else if (Intent.ACTION_AIRPLANE_MODE_CHANGED.equals(action)) {
            	// After an airplane mode change, the flag follows the AP state.
            	enable = mWifiManager.getWifiApState() == WifiManager.WIFI_AP_STATE_ENABLED;
            	// This only shows an error toast while airplane mode is on; it changes no view.
            	enableWifiCheckBox();
            }
        }
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.networkshare);
		initView();
		addListeren();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The receiver is registered once in initView during onCreate, so this unregister pairs
		// with that call.
		unregisterReceiver(mReceiver);
	}
	
	private void initView(){
		cr = getContentResolver();
		mWifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
		// The dialog opens with the stored AP configuration, and its submit listener applies
		// whatever the dialog returns; a null config leaves the AP and the stored config
		// untouched.
		wifiApDialog =new WifiApDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wifiApDialog.dismiss();
			       mWifiConfig = wifiApDialog.getConfig();
			        if (mWifiConfig != null) {
			            /**
			             * if soft AP is running, restart it with the new config
			             * else just store the new config
			             */
			            if (mWifiManager.getWifiApState() == WifiManager.WIFI_AP_STATE_ENABLED) {
			                mWifiManager.setWifiApEnabled(null, false);
			                mWifiManager.setWifiApEnabled(mWifiConfig, true);
			            } else {
			                // A stored config is used the next time the AP is started with a null
			                // config, which is what the tether click does.
			                mWifiManager.setWifiApConfiguration(mWifiConfig);
			            }
			            WifiApDialog.getSecurityTypeIndex(mWifiConfig);
			    }
			}
		},mWifiManager.getWifiApConfiguration());
		useWifiTether =(LinearLayout) this.findViewById(R.id.useWifiTether);
		setWifiTether =(LinearLayout) this.findViewById(R.id.setWifiTether);
		wifiTether_use =(Switch) this.findViewById(R.id.wifiTether_use);
		// The switch reflects the AP state at creation, and later changes arrive through
		// mReceiver.
		if(mWifiManager.getWifiApState() == WifiManager.WIFI_AP_STATE_ENABLED){
			wifiTether_use.setChecked(true);
		} else {
			wifiTether_use.setChecked(false);
		}
		// Both actions share one receiver, so AP state changes and airplane mode toggles both
		// refresh the flag.
		IntentFilter mIntentFilter = new IntentFilter(WifiManager.WIFI_AP_STATE_CHANGED_ACTION);
        mIntentFilter.addAction(Intent.ACTION_AIRPLANE_MODE_CHANGED);
        registerReceiver(mReceiver, mIntentFilter);
	}
	private void addListeren(){
		useWifiTether.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Log.e(TAG,enable+"");
		        // Worked trace: with enable false and station Wi-Fi ENABLED, Wi-Fi is turned off,
		        // the saved state becomes 1 and the AP is requested on. With enable true, the AP
		        // is requested off, and a saved state of 1 turns Wi-Fi back on and resets it to 0.
		        int wifiState = mWifiManager.getWifiState();
		        if (!enable && ((wifiState == WifiManager.WIFI_STATE_ENABLING) ||
		                    (wifiState == WifiManager.WIFI_STATE_ENABLED))) {
		                mWifiManager.setWifiEnabled(false);
		                Settings.Global.putInt(cr, Settings.Global.WIFI_SAVED_STATE, 1);
		            }
		            // The null config makes the platform use the stored AP configuration, and a
		            // refused request only shows a toast.
		            if (!mWifiManager.setWifiApEnabled(null, !enable)) {
		                Toast.makeText(NetworkShareActivity.this, R.string.wifi_share_error, 1000)
		                    .show();
		            }
		            else if (!enable) {
		            	// Turning the AP on records whether station Wi-Fi was on before it.
		            	Settings.Global.putInt(cr, Settings.Global.WIFI_SAVED_STATE,
		            			(wifiState == WifiManager.WIFI_STATE_ENABLING ||
		            			wifiState == WifiManager.WIFI_STATE_ENABLED) ? 1 : 0);
		            }
		        // The click never changes enable, which only the receiver updates, so this still
		        // sees the pre-click value and runs on the stop path.
		        if(enable){
		            int wifiSavedState = 0;
		            // If the setting is missing, wifiSavedState stays 0 and station Wi-Fi is left
		            // off.
		            try {
		                wifiSavedState = Settings.Global.getInt(cr, Settings.Global.WIFI_SAVED_STATE);
		            } catch (Settings.SettingNotFoundException e) {
		            }
		            if(wifiSavedState == 1)
		            {
		                mWifiManager.setWifiEnabled(true);
		                Settings.Global.putInt(cr, Settings.Global.WIFI_SAVED_STATE, 0);
		            }
		        }
			}
		});
		setWifiTether.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				wifiApDialog.show();
			}
		});
	}
	
	private void enableWifiCheckBox() {
        boolean isAirplaneMode = Settings.System.getInt(getContentResolver(),
                Settings.System.AIRPLANE_MODE_ON, 0) != 0;
        if (isAirplaneMode) {
            Toast.makeText(this, R.string.wifi_share_error, 1000)
            .show();
        }
    }
	
    /**
     * ENABLING clears the flag but leaves the switch as it is. ENABLED checks the switch and sets
     * the flag. DISABLING, DISABLED and any other state uncheck the switch and clear the flag, and
     * DISABLED and the other states also run the airplane mode toast check.
     */
    private void handleWifiApStateChanged(int state) {
        switch (state) {
            case WifiManager.WIFI_AP_STATE_ENABLING:
                enable = false;
                break;
            case WifiManager.WIFI_AP_STATE_ENABLED:
                wifiTether_use.setChecked(true);
                enable = true;
                break;
            case WifiManager.WIFI_AP_STATE_DISABLING:
            	wifiTether_use.setChecked(false);
            	enable = false;
                break;
            case WifiManager.WIFI_AP_STATE_DISABLED:
            	wifiTether_use.setChecked(false);
            	enableWifiCheckBox();
            	enable = false;
                break;
            default:
            	wifiTether_use.setChecked(false);
                enableWifiCheckBox();
                enable = false;
        }
    }
}
