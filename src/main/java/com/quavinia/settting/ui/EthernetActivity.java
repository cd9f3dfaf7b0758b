/*
 * Drives an Ethernet settings screen through EthernetManager, with a row that turns the interface
 * on or off, an automatic-address row and a static-address dialog. Switching to automatic mode
 * shows a spinner and pushes mode 1 to the manager. The registered receiver later reports the
 * link, fills in the address, refreshes saveInfo and closes that spinner. saveInfo is filled only
 * by that receiver, so until the first link report the automatic row always takes the switching
 * path instead of showing DHCP details. The static dialog validates its four fields and hands a
 * mode 0 config to the manager on a background thread.
 */
package com.quavinia.settting.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.NetworkUtils;
import android.net.ethernet.EthernetDevInfo;
import android.net.ethernet.EthernetManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.SystemProperties;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.quavinia.settting.R;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;

public class EthernetActivity extends Activity {

	private final String TAG = EthernetActivity.class.getName();
	private EthernetManager mEthManager;
	private int mStartMode = 3;
	private Switch ethernetUseNet;
	private ImageView useAutoip;
	private ImageView useStaticip;
	private TextView ipaddressMsg;
	/**
	 * Saved config as of the last link report from the receiver; null until one arrives.
	 */
	private EthernetDevInfo saveInfo;
	/**
	 * Mirrors the switch, 1 while Ethernet is on and 0 while it is off; the useNet row flips it on
	 * each click.
	 */
	private int state = 0;
	/**
	 * Spinner shown while switching to automatic mode; handleEvent closes it, or the same click
	 * handler does when no switch is needed.
	 */
	private ProgressDialog mPBar;

	private final BroadcastReceiver mEthStateReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Log.d(TAG, "intent.getAction() " + intent.getAction());
			handleEvent(context, intent);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ethernet);
		mEthManager = EthernetManager.getInstance();
		mStartMode = 1;
		ethernetUseNet = (Switch) findViewById(R.id.ethernet_useNet);
		useAutoip = (ImageView) findViewById(R.id.use_autoip);
		useStaticip = (ImageView) findViewById(R.id.use_staticip);
		final LinearLayout useNet=(LinearLayout)findViewById(R.id.useNet); 
		ipaddressMsg = (TextView) findViewById(R.id.ipaddress_msg);
		// A manager state of 1 starts the switch checked and shows the icon for the saved connect
		// mode, automatic for 1 and static for anything else.
		if (mEthManager.getState() == 1) {
			ethernetUseNet.setChecked(true);
			EthernetDevInfo info = mEthManager.getSavedConfig();
			if (info != null) {
				if (info.getConnectMode() == 1)
					useAutoip.setVisibility(View.VISIBLE);
				else
					useStaticip.setVisibility(View.VISIBLE);
			}
			state =1;
		} else {
			ethernetUseNet.setChecked(false);
			state=0;
		}
		useNet.setOnClickListener(new View.OnClickListener(){

			public void onClick(View v) {
				// Turning off also hides both mode icons and clears the shown address; turning on
				// leaves them for the next link report to fill.
				if(state==1){
					mEthManager.setEnabled(false);
					ethernetUseNet.setChecked(false);
					useAutoip.setVisibility(View.GONE);
					useStaticip.setVisibility(View.GONE);
					ipaddressMsg.setText("");
					state =0;
				}else{
					mEthManager.setEnabled(true);
					ethernetUseNet.setChecked(true);
					state =1;
				}
			}
			
		});
       LinearLayout autoIp=(LinearLayout)findViewById(R.id.autoIp);
		autoIp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Already in automatic mode as of the last report, so the DHCP details are shown
				// instead of switching.
				if (saveInfo != null && saveInfo.getConnectMode() == 1) {

					creatAutoIp();

				}
				else {
					
					processDialog(R.string.warm_title,getOnwer().getResources().getString(R.string.warm_msg));

					List<EthernetDevInfo> mListDevices = mEthManager.getDeviceNameList();
					EthernetDevInfo info = new EthernetDevInfo(); 
					if (mListDevices != null) {
						// Each listed device overwrites info, so the last one in the list supplies
						// the name, mode and hardware address.
						for (EthernetDevInfo deviceinfo : mListDevices) {
							info.setIfName(deviceinfo.getIfName());
							info.setConnectMode(deviceinfo.getConnectMode());
							info.setHwaddr(deviceinfo.getHwaddr());

						}
					}
					if(info.getConnectMode()!=1){
						info.setConnectMode(1);
						mEthManager.updateDevInfo(info);
					}
					// Already automatic: no update follows, so no broadcast closes the spinner.
					else
						clossDialog();
					
				}
			}

		});
		LinearLayout setIp=(LinearLayout)findViewById(R.id.setIp);
		setIp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					creatStaticDialog();
			}

		});
		regReceiver();
	}

	/**
	 * Shows read-only DHCP details for eth0 from the dhcp.eth0.* system properties, plus the MAC
	 * address read from sysfs; Cancel only dismisses.
	 */
	private void creatAutoIp() {
		final Dialog dia = new Dialog(this,R.style.dialog);
		LayoutInflater factory = LayoutInflater.from(this);
		final View view = factory.inflate(R.layout.autoip, null);
		
	    final	TextView mIpaddr = (TextView) view.findViewById(R.id.ipaddress_title);
	     final	TextView mMask = (TextView) view.findViewById(R.id.netmask_title);
	     final	TextView mGw = (TextView) view.findViewById(R.id.gateway_title);
	     final	TextView mDns = (TextView) view.findViewById(R.id.dns1_title);
		 final TextView macaddress_title=(TextView)view.findViewById(R.id.macaddress_title);
		String ipprop = "dhcp." + "eth0" + ".ipaddress";
		mIpaddr.setText(SystemProperties.get(ipprop));
		String gwprop = "dhcp." + "eth0" + ".gateway";
		mGw.setText(SystemProperties.get(gwprop));
		String dnsprop = "dhcp." + "eth0" + ".dns1";
		mDns.setText(SystemProperties.get(dnsprop));
		String maskprop = "dhcp." + "eth0" + ".mask";
		mMask.setText(SystemProperties.get(maskprop));
		String mac = getSysClassNetEthValue("/sys/class/net/" + "eth0" + "/address");
		macaddress_title.setText(mac);
		
		LinearLayout ethCancel = (LinearLayout) view.findViewById(R.id.eth_cancel);

		ethCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
                dia.dismiss();
			}

		});
		dia.setContentView(view);
		dia.show();
	}

	private void creatStaticDialog() {
		final Dialog dia = new Dialog(this,R.style.dialog);
		LayoutInflater factory = LayoutInflater.from(this);
		final View view = factory.inflate(R.layout.staticip_new, null);
		final EditText mIpaddr = (EditText) view.findViewById(R.id.static_ip_address);
		final EditText mMask = (EditText) view.findViewById(R.id.static_ip_mask);
		final EditText mGw = (EditText) view.findViewById(R.id.static_gateway);
		final EditText mDns = (EditText) view.findViewById(R.id.static_dns_one);

		EthernetDevInfo mEthInfo = mEthManager.getSavedConfig();
		// With no saved config the fields start empty.
		if (mEthInfo == null)
			mEthInfo = new EthernetDevInfo();
		mIpaddr.setText(mEthInfo.getIpAddress());
		mGw.setText(mEthInfo.getGateWay());
		mDns.setText(mEthInfo.getDnsAddr());
		if (mEthInfo.getNetMask() != null)
			mMask.setText(mEthInfo.getNetMask());
		else
			mMask.setText("255.255.255.0");
		Button ethOk = (Button) view.findViewById(R.id.eth_ok);
		Button ethCancel = (Button) view.findViewById(R.id.eth_cancel);

		ethOk.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// 0 means valid; any other value is a string resource id that explains the first
				// problem found.
				int result = isVaildAddress(mIpaddr, mMask, mDns, mGw);

				if (result == 0) {
					List<EthernetDevInfo> mListDevices = mEthManager.getDeviceNameList();
					final EthernetDevInfo info = new EthernetDevInfo();
					if (mListDevices != null) {
						for (EthernetDevInfo deviceinfo : mListDevices) {
							info.setIfName(deviceinfo.getIfName());
							info.setHwaddr(deviceinfo.getHwaddr());
						}
					}
					Log.d(TAG, info.getIfName());
					// Mode 0 is the static mode, which matches handleEvent showing the static icon
					// for any mode other than 1.
					info.setConnectMode(0);
					info.setIpAddress(mIpaddr.getText().toString());
					info.setGateWay(mGw.getText().toString());
					info.setDnsAddr(mDns.getText().toString());
					info.setNetMask(mMask.getText().toString());
					
					Log.d(TAG, mIpaddr.getText().toString() + " " + mGw.getText().toString() + " " + mDns.getText().toString() + " " + mMask.getText().toString());
					// The manager update and a half-second sleep run off the UI thread; exceptions
					// are swallowed, so a failed update gives no feedback here.
					new AsyncTask<Void, Void, Void>() {

						@Override
						protected Void doInBackground(Void... unused) {                 
							try {
								mEthManager.updateDevInfo(info);
								Thread.sleep(500);
							} catch (Exception e) {

							}
							return null;
						}

					}.execute();
					

				}

				else {
					// The int overload of makeText treats result as a string resource id.
					Toast.makeText(getOnwer(), result, 1000).show();

				}
				// The dialog closes whether or not the input was accepted, so invalid entries are
				// lost.
				dia.dismiss();
			}

		});

		ethCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dia.dismiss();
			}

		});
		dia.setContentView(view);
		dia.show();

	}

	/**
	 * Lets the anonymous listeners reach the activity, because inside them this refers to the
	 * listener.
	 */
	private EthernetActivity getOnwer() {
		return this;
	}

	/**
	 * Each call creates a new spinner and drops the reference to any earlier one, so clossDialog
	 * dismisses only the latest.
	 */
	public void processDialog(int title, String msg) {
		mPBar = new ProgressDialog(this);
		mPBar.setTitle(title);
		mPBar.setMessage(msg);
		mPBar.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		mPBar.show();
	}

	public void clossDialog() {
		mPBar.dismiss();
	}
	
	/**
	 * Registered at the end of onCreate and removed in onDestroy; both actions are passed to
	 * handleEvent.
	 */
	private void regReceiver() {
		IntentFilter mIntentFilter = new IntentFilter();
		mIntentFilter.addAction("android.net.ethernet.STATE_CHANGE");
		mIntentFilter.addAction("android.net.ethernet.ETHERNET_STATE_CHANGE");
		registerReceiver(mEthStateReceiver, mIntentFilter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(mEthStateReceiver);
	}

	/**
	 * Returns the first line of the file, or null when it can't be read.
	 */
	public String getSysClassNetEthValue(String path) {
		String output = null;
		try {
			BufferedReader input = new BufferedReader(new FileReader(path));
			output = input.readLine();
			input.close();
			Log.i(TAG, "getSysClassNetEthValue: value " + output);
		} catch (IOException e) {
			Log.e(TAG, "getSysClassNetEthValue failed");
		}
		return output;
	}
	
	private void handleEvent(Context context, Intent intent) {
		String action = intent.getAction();
		if ("android.net.ethernet.ETHERNET_STATE_CHANGE".equals(action)) {
			 EthernetDevInfo ethernetInfo = intent.getParcelableExtra("ethernetInfo");
			 intent.getIntExtra("ethernet_state", 7);
		} else if ("android.net.ethernet.STATE_CHANGE".equals(action)) {
			NetworkInfo networkInfo = intent.getParcelableExtra("networkInfo");
			LinkProperties linkProperties = intent.getParcelableExtra("linkProperties");

			// A missing state extra counts as 1, which is the case that reads the link addresses.
			int event = intent.getIntExtra("ethernet_state", 1);
			switch (event) {
			case 1:

				// Each address overwrites the text, so the last one listed is the one shown.
				for (LinkAddress l : linkProperties.getLinkAddresses())
					ipaddressMsg.setText(l.getAddress().getHostAddress());
				saveInfo = mEthManager.getSavedConfig();
				if (saveInfo != null) {
					getSysClassNetEthValue("/sys/class/net/" + "eth0" + "/address");
					{
						// The spinner from the automatic row is closed here once mode 1 is
						// confirmed.
						if (saveInfo.getConnectMode() == 1) {
							if (mPBar != null) {
								clossDialog();

							}

							useAutoip.setVisibility(View.VISIBLE);
							useStaticip.setVisibility(View.GONE);
						} else {
							useAutoip.setVisibility(View.GONE);
							useStaticip.setVisibility(View.VISIBLE);
						}
						Toast.makeText(getOnwer(), getOnwer().getString(R.string.eth_toggle_summary_on), 1000).show();
					}

				}
				break;
			case 3:

				
				if (mEthManager.getState() == 1) {
				
				}
				break;
			default:
				break;
			}
		}

	}
	
	/**
	 * Checks the four fields in order, and the empty-field check comes first: a blank DNS together
	 * with a malformed IP still yields the empty-field message. After that the IP, mask, DNS and
	 * gateway are each parsed as numeric addresses, and the first one that fails picks the
	 * message.
	 */
	private int isVaildAddress(EditText mIpaddr, EditText mMask, EditText mDns, EditText mGw) {
		String ipaddr = mIpaddr.getText().toString();
		String mask = mMask.getText().toString();
		String dns = mDns.getText().toString();
		String gateway = mGw.getText().toString();
		if (ipaddr.isEmpty() || mask.isEmpty() || dns.isEmpty() || gateway.isEmpty()) {
			Log.e(TAG, "address is null");
			return R.string.wifi_ip_settings_invalid_null;
		}
		try {
			NetworkUtils.numericToInetAddress(ipaddr);
		} catch (IllegalArgumentException e) {

			Log.e(TAG, "invalid ip address");
			return R.string.wifi_ip_settings_invalid_ip_address;
		}
		try {
			NetworkUtils.numericToInetAddress(mask);
		} catch (IllegalArgumentException e) {

			Log.e(TAG, "invalid mask address");
			return R.string.wifi_ip_settings_invalid_mast;
		}
		try {
			NetworkUtils.numericToInetAddress(dns);
		} catch (IllegalArgumentException e) {

			Log.e(TAG, "invalid dns address");
			return R.string.wifi_ip_settings_invalid_dns;
		}
		try {
			NetworkUtils.numericToInetAddress(gateway);
		} catch (IllegalArgumentException e) {

			Log.e(TAG, "invalid gateway address");
			return R.string.wifi_ip_settings_invalid_gateway;
		}

		return 0;
	}

}
